/*
 * Checks the text labels that Device gives for stored serial settings, barcode formats, USB speeds
 * and device types. It also checks the regex that takes a barcode's text without its line end.
 * Unknown or null input must yield null. The last check covers AppLog.localize on a key that no
 * constructor declares.
 */
package com.lf.battman.device;

import static org.junit.jupiter.api.Assertions.*;

import com.fazecast.jSerialComm.SerialPort;
import com.lf.battman.core.AppLog;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * Labels of serial options, barcode formats, USB speeds and device types, and their localization.
 */
class DeviceLabelsTest {

	@Test
	void serialOptionLabelsMatchOnlySingleStoredOptions( ) {
		// Lookups take the integer text of a jSerialComm constant, the same form
		// DefaultSerialDevice stores in its settings.
		assertEquals( "1.5", Device.getStopBitLabel( String.valueOf( SerialPort.ONE_POINT_FIVE_STOP_BITS ) ) );
		assertNull( Device.getStopBitLabel( null ) );
		assertEquals( "None", Device.getParityLabel( String.valueOf( SerialPort.NO_PARITY ) ) );
		assertEquals( "Space", Device.getParityLabel( String.valueOf( SerialPort.SPACE_PARITY ) ) );
		assertEquals( "XON/XOFF Out", Device.getFlowControlLabel( String.valueOf( SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED ) ) );
		// RTS and CTS OR-ed together form no single stored option, so there is no label for them.
		assertNull( Device.getFlowControlLabel(
			String.valueOf( SerialPort.FLOW_CONTROL_RTS_ENABLED | SerialPort.FLOW_CONTROL_CTS_ENABLED ) ) );
	}

	@Test
	void barcodeRegexGivesTheTextWithoutItsLineEnd( ) {
		assertEquals( "Carriage Return only (TEXT/CR)", Device.getBarcodeFormatLabel( Device.BARCODE_TEXTCR_FORMAT ) );
		assertNull( Device.getBarcodeFormatLabel( null ) );

		Map<String, String> lineEnds = Map.of( Device.BARCODE_TEXTCRLF_FORMAT, "\r\n",
			Device.BARCODE_TEXTCR_FORMAT, "\r", Device.BARCODE_TEXTLF_FORMAT, "\n" );
		for (Map.Entry<String, String> format : lineEnds.entrySet()) {
			// regex[0] is the pattern and regex[1] is the number of the capturing group, held as
			// text.
			String[] regex = Device.getBarcodeRegex( format.getKey() );
			Matcher matcher = Pattern.compile( regex[0] ).matcher( "ABC123" + format.getValue() );
			assertTrue( matcher.matches(), format.getKey() );
			assertEquals( "ABC123", matcher.group( Integer.parseInt( regex[1] ) ) );
			// A line end with no text before it must not match, so a barcode needs at least one
			// character.
			assertFalse( Pattern.compile( regex[0] ).matcher( format.getValue() ).matches(), format.getKey() );
		}
		assertNull( Device.getBarcodeRegex( Device.BARCODE_GENERIC_FORMAT ) );
	}

	@Test
	void usbSpeedLabels( ) {
		assertEquals( "Low/Full Speed (1.5/12 Mbit/s)", Device.getUsbSpeedLabel( "1.1" ) );
		assertEquals( "Hi-Speed (480 Mbit/s)", Device.getUsbSpeedLabel( "2.0" ) );
		assertEquals( "SuperSpeed (4000 Mbit/s)", Device.getUsbSpeedLabel( "3.0" ) );
		assertEquals( "SuperSpeed+ (9697 Mbit/s)", Device.getUsbSpeedLabel( "3.1" ) );
		// Only the four listed speeds have labels.
		assertNull( Device.getUsbSpeedLabel( "3.2" ) );
	}

	@Test
	void deviceTypeIconsAndLabels( ) {
		Map<String, String> labels = Map.of( Device.CHARGER_TYPE, "Charger",
			Device.POWER_SWITCH_TYPE, "Power switch", Device.BARCODE_SCANNER_TYPE, "Barcode scanner" );

		for (String type : labels.keySet()) {
			ImageIcon icon = Device.getDeviceIcon( type );
			assertEquals( 16, icon.getIconWidth(), type );
			// The second request must return the same icon instance, not a fresh load.
			assertSame( icon, Device.getDeviceIcon( type ) );
			assertEquals( labels.get( type ), Device.getDeviceLabel( type ) );
		}
		assertNull( Device.getDeviceIcon( "LAMP" ) );
		assertNull( Device.getDeviceLabel( "LAMP" ) );
		// An undeclared key is logged and handed back unchanged.
		assertEquals( "UNDECLARED", AppLog.localize( Device.class, "UNDECLARED" ) );
	}

}

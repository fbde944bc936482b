/*
 * Abstract base for attached hardware (chargers, power switches, barcode scanners), plus static
 * lookup tables that the configuration UI and factories share. Model names are mapped to command,
 * state and label arrays held by the concrete charger classes. Serial options are kept in option
 * and label arrays that line up by index, and the label lookups match the stored setting string
 * against the string form of each option. `create` and `getDeviceInterface` ask SerialDevice,
 * AuxiliaryDevice and GenericDevice in that order, and the first non-null answer wins. Each
 * instance carries its type key, a resource URL and an optional database binding.
 */
package com.lf.battman.device;

import com.fazecast.jSerialComm.SerialPort;
import com.lf.battman.core.AppLog;
import com.lf.battman.core.AppResources;
import com.lf.battman.device.impl.charger.ChargeManager2010;
import com.lf.battman.device.impl.charger.ChargeManager2015;
import com.lf.battman.device.impl.charger.ChargeManager2016;
import com.lf.battman.device.impl.charger.ChargeManager2020;
import com.lf.battman.device.impl.charger.ChargeManager2024;
import com.lf.battman.device.impl.charger.Fnb58Tester;
import com.lf.battman.device.impl.charger.SkyRcMc3000;
import com.lf.commons.config.Configuration;
import com.lf.commons.db.DatabaseConnector;
import com.lf.commons.i18n.Localized;
import com.lf.commons.i18n.LocalizedString;
import com.lf.commons.resources.ResourceRegistry;
import com.lf.commons.unit.Unit;
import com.lf.commons.unit.UnitListener;

import java.awt.Component;
import java.beans.Beans;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.ImageIcon;

/**
 * Implements UnitListener only through the empty hooks further down; connection handling, settings
 * and UI panels are left abstract for subclasses.
 */
public abstract class Device implements UnitListener {

	/**
	 * The type keys select icons and labels in `getDeviceIcon` and `getDeviceLabel`. The BAUDRATE,
	 * DATABITS, STOPBITS and PARITY keys name settings properties that
	 * `SerialDevice.openSerialPort` parses with `Integer.parseInt`. The barcode format keys drive
	 * `getBarcodeRegex` and `getBarcodeFormatLabel`.
	 */
	public final static String
		CHARGER_TYPE = "CHARGER",
		POWER_SWITCH_TYPE = "POWER_SWITCH",
		BARCODE_SCANNER_TYPE = "BARCODE_SCANNER",

		INTERFACE_KEY = "INTERFACE",
		BAUDRATE_KEY = "BAUDRATE",
		DATABITS_KEY = "DATABITS",
		STOPBITS_KEY = "STOPBITS",
		PARITY_KEY = "PARITY",
		FLOWCONTROL_KEY = "FLOWCONTROL",
		BARCODE_GENERIC_FORMAT = "BARCODE_GENERIC",
		BARCODE_TEXTCRLF_FORMAT = "BARCODE_TEXTCRLF",
		BARCODE_TEXTCR_FORMAT = "BARCODE_TEXTCR",
		BARCODE_TEXTLF_FORMAT = "BARCODE_TEXTLF",
		BARCODE_SCANNER_FORMAT_KEY = "BARCODE_SCANNER_FORMAT",
		BARCODE_SCANNER_REGEX_KEY = "BARCODE_SCANNER_REGEX",
		BARCODE_SCANNER_REGEX_GROUP_KEY = "BARCODE_SCANNER_REGEX_GROUP",

		USB_VERSION_KEY = "USB_VERSION",
		USB_VENDOR_ID_KEY = "USB_VENDOR_ID",
		USB_VENDOR_KEY = "USB_VENDOR",
		USB_PRODUCT_ID_KEY = "USB_PRODUCT_ID",
		USB_PRODUCT_KEY = "USB_PRODUCT",
		USB_RELEASE_KEY = "USB_RELEASE";

	/* device type information */
	protected String deviceType = null;
	/**
	 * Set only by the two-argument constructor and may be null there.
	 */
	protected URL resourceUrl = null;

	/* associated database device */
	protected int databaseDeviceId = -1;
	/**
	 * Stays null, with `databaseDeviceId` at -1, until `bindDatabaseDevice` runs;
	 * `SerialDevice.create` binds right after constructing the device.
	 */
	protected DatabaseConnector databaseConnector = null;

	/**
	 * Declares default texts for the keys that the static label methods pass to
	 * `AppLog.localize(Device.class, ...)`.
	 */
	@Localized({
		@LocalizedString( key = "BARCODE_FORMAT_GENERIC", text = "Generic Format" ),
		@LocalizedString( key = "BARCODE_FORMAT_TEXTCRLF", text = "Default (TEXT/CRLF)" ),
		@LocalizedString( key = "BARCODE_FORMAT_TEXTCR", text = "Carriage Return only (TEXT/CR)" ),
		@LocalizedString( key = "BARCODE_FORMAT_TEXTLF", text = "Linefeed only (TEXT/LF)" ),
		@LocalizedString( key = "NONE", text = "None" ),
		@LocalizedString( key = "USB_LOW_FULL", text = "Low/Full Speed (1.5/12 Mbit/s)" ),
		@LocalizedString( key = "USB_HIGH", text = "Hi-Speed (480 Mbit/s)" ),
		@LocalizedString( key = "USB_SUPER", text = "SuperSpeed (4000 Mbit/s)" ),
		@LocalizedString( key = "USB_SUPERPLUS", text = "SuperSpeed+ (9697 Mbit/s)" ),
		@LocalizedString( key = "DEV_CHARGER", text = "Charger" ),
		@LocalizedString( key = "DEV_POWER", text = "Power switch" ),
		@LocalizedString( key = "DEV_BARCODE_SCANNER", text = "Barcode scanner" )
	})
	public Device() throws InstantiationException {
		// contrived constructor for JavaBeans
		if (!Beans.isDesignTime())
			throw new InstantiationException("Do not use this constructor!");
	}

	/**
	 * Rejects a null type up front, so `getDeviceType` is non-null for instances built this way.
	 */
	public Device( String type, URL resourceUrl ) {
		if (type == null) throw new NullPointerException("Type must be specified");
		this.deviceType = type;
		this.resourceUrl = resourceUrl;
	}

	/**
	 * Initialize device
	 */
	public abstract void initialize( );

	/**
	 * Returns the 2020 model's array itself rather than a copy, so callers must not modify it.
	 */
	public static String[] getDefaultModels( ) {
		return ChargeManager2020.COMMANDS;
	}

	/**
	 * Switching on a null model throws NullPointerException. An unknown model yields an empty
	 * array rather than null, so callers can iterate without a check.
	 */
	public static String[] getModelCommands( String model ) {
		switch (model) {
			case "Charge Manager 2010 (RS-232)":
				return ChargeManager2010.COMMANDS;
			case "Charge Manager 2015 (RS-232)":
				return ChargeManager2015.COMMANDS;
			case "Charge Manager 2016 (USB)":
				return ChargeManager2016.COMMANDS;
			case "Charge Manager 2020 (RS-232)":
				return ChargeManager2020.COMMANDS;
			case "Charge Manager 2024 (USB)":
				return ChargeManager2024.COMMANDS;
			case "SkyRC MC3000 (USB)":
				return SkyRcMc3000.COMMANDS;
			case "FNB58 USB Tester (USB)":
				return Fnb58Tester.COMMANDS;

			default:
				return new String[0];
		}
	}

	/**
	 * Each call builds a new array; `getDisplayStatusCodes` returns a subset of these codes.
	 */
	public static String[] getAllStatusCodes( ) {
		return new String[] { "CHA","RCH","DIS","CHK","PCH","CYC","ALV","MAX", "Charge","Refresh","Break_in","Discharge","Cycle","Storage" };
	}

	/**
	 * Every entry here also appears in `getAllStatusCodes`.
	 */
	public static String[] getDisplayStatusCodes( ) {
		return new String[] { "CHK","PCH","CYC","ALV","MAX", "Refresh","Break_in","Cycle" };
	}

	/**
	 * Same model-name mapping as `getModelCommands`; null throws and an unknown model gives an
	 * empty array.
	 */
	public static String[] getModelStates( String model ) {
		switch (model) {
			case "Charge Manager 2010 (RS-232)":
				return ChargeManager2010.STATES;
			case "Charge Manager 2015 (RS-232)":
				return ChargeManager2015.STATES;
			case "Charge Manager 2016 (USB)":
				return ChargeManager2016.STATES;
			case "Charge Manager 2020 (RS-232)":
				return ChargeManager2020.STATES;
			case "Charge Manager 2024 (USB)":
				return ChargeManager2024.STATES;
			case "SkyRC MC3000 (USB)":
				return SkyRcMc3000.STATES;
			case "FNB58 USB Tester (USB)":
				return Fnb58Tester.STATES;

			default:
				return new String[0];
		}
	}

	public static String[] getStatusLabels( ) {
		return new String[] { "RDY","ERR","TRI", "Standby","Resting","Finish","Error" };
	}

	/**
	 * Subset of `getStatusLabels`: RDY, TRI and Finish.
	 */
	public static String[] getPrimaryStatusLabels( ) {
		return new String[] { "RDY","TRI", "Finish" };
	}

	/**
	 * Same pattern again for the per-model label arrays.
	 */
	public static String[] getModelLabels( String model ) {
		switch (model) {
			case "Charge Manager 2010 (RS-232)":
				return ChargeManager2010.LABELS;
			case "Charge Manager 2015 (RS-232)":
				return ChargeManager2015.LABELS;
			case "Charge Manager 2016 (USB)":
				return ChargeManager2016.LABELS;
			case "Charge Manager 2020 (RS-232)":
				return ChargeManager2020.LABELS;
			case "Charge Manager 2024 (USB)":
				return ChargeManager2024.LABELS;
			case "SkyRC MC3000 (USB)":
				return SkyRcMc3000.LABELS;
			case "FNB58 USB Tester (USB)":
				return Fnb58Tester.LABELS;

			default:
				return new String[0];
		}
	}

	/* technical details */

	public static String[] getInterfaceTypes( ) {
		// RS-232 is the only interface type offered.
		return new String[] { "RS-232" };
	}

	public static Integer[] getBaudRates( ) {
		return new Integer[] { 110,300,600,1200,4800,9600,14400,19200,38400,57600,128000,115200,256000 };
	}

	public static Integer[] getDataBitOptions( ) {
		return new Integer[] { 5,6,7,8 };
	}

	/**
	 * Index-aligned with `getStopBitLabels`; `getStopBitLabel` depends on both arrays having the
	 * same order and length.
	 */
	public static Integer[] getStopBitOptions( ) {
		return new Integer[] { SerialPort.ONE_STOP_BIT,SerialPort.ONE_POINT_FIVE_STOP_BITS,SerialPort.TWO_STOP_BITS };
	}

	public static String[] getStopBitLabels( ) {
		return new String[] { "1","1.5","2" };
	}

	/**
	 * The value is the stored setting string. For example, the decimal text of
	 * `SerialPort.TWO_STOP_BITS` matches index 2 and returns "2". Null or an unmatched value
	 * returns null.
	 */
	public static String getStopBitLabel( String value ) {
		Integer[] options = getStopBitOptions();

		if (value != null) {
			String[] labels = getStopBitLabels();

			for (int oix = 0; oix < options.length; oix++) {
				if (String.valueOf(options[oix]).equals(value)) return labels[oix];
			}
		}

		return null;
	}

	public static Integer[] getParityOptions( ) {
		return new Integer[] { SerialPort.NO_PARITY,SerialPort.ODD_PARITY,SerialPort.EVEN_PARITY,SerialPort.MARK_PARITY,SerialPort.SPACE_PARITY };
	}

	/**
	 * The "None" entry is localized on each call; the other labels are fixed text.
	 */
	public static String[] getParityLabels( ) {
		return new String[] { AppLog.localize( Device.class, "NONE" ),"Odd","Even","Mark","Space" };
	}

	/**
	 * Works like `getStopBitLabel`: the string form of each parity constant is compared with
	 * `value`, and the label at the same index is returned.
	 */
	public static String getParityLabel( String value ) {
		Integer[] options = getParityOptions();

		if (value != null) {
			String[] labels = getParityLabels();

			for (int oix = 0; oix < options.length; oix++) {
				if (String.valueOf(options[oix]).equals(value)) return labels[oix];
			}
		}

		return null;
	}

	/**
	 * Seven options, index-aligned with the seven labels in `getFlowControlLabels`.
	 */
	public static Integer[] getFlowControlOptions( ) {
		return new Integer[] {
			SerialPort.FLOW_CONTROL_DISABLED,
			SerialPort.FLOW_CONTROL_RTS_ENABLED,
			SerialPort.FLOW_CONTROL_CTS_ENABLED,
			SerialPort.FLOW_CONTROL_DSR_ENABLED,
			SerialPort.FLOW_CONTROL_DTR_ENABLED,
			SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED,
			SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED,
		};
	}

	public static String[] getFlowControlLabels( ) {
		return new String[] { AppLog.localize( Device.class, "NONE" ),"RTS","CTS","DSR","DTR","XON/XOFF In","XON/XOFF Out" };
	}

	/**
	 * Returns null for a null value or for a number that is not one of the seven flow-control
	 * constants.
	 */
	public static String getFlowControlLabel( String value ) {
		Integer[] options = getFlowControlOptions();

		if (value != null) {
			String[] labels = getFlowControlLabels();

			for (int oix = 0; oix < options.length; oix++) {
				if (String.valueOf(options[oix]).equals(value)) return labels[oix];
			}
		}

		return null;
	}

	public static String[] getBarcodeFormatKeys( ) {
		return new String[] { BARCODE_GENERIC_FORMAT, BARCODE_TEXTCRLF_FORMAT, BARCODE_TEXTCR_FORMAT, BARCODE_TEXTLF_FORMAT };
	}

	/**
	 * Same order as `getBarcodeFormatKeys`, so index i labels key i.
	 */
	public static String[] getBarcodeFormatLabels( ) {
		return new String[] {
			AppLog.localize( Device.class, "BARCODE_FORMAT_GENERIC" ),
			AppLog.localize( Device.class, "BARCODE_FORMAT_TEXTCRLF" ),
			AppLog.localize( Device.class, "BARCODE_FORMAT_TEXTCR" ),
			AppLog.localize( Device.class, "BARCODE_FORMAT_TEXTLF" )
		};
	}

	/**
	 * Returns the localized label for a format key, or null if the key is null or unknown.
	 */
	public static String getBarcodeFormatLabel( String format ) {
		String formats[] = getBarcodeFormatKeys( );

		if (format != null) {
			String[] labels = getBarcodeFormatLabels();

			for (int i = 0; i < formats.length; i++) {
				if (formats[i].equals(format)) return labels[i];
			}
		}

		return null;
	}

	/**
	 * Returns the pattern and the capture group number as text. For example, with TEXTCRLF the
	 * input "ABC123\r\n" matches, and group 1 is "ABC123" without the terminator. The generic
	 * format, null and unknown keys all return null, so the caller has to supply its own pattern.
	 */
	public static String[] getBarcodeRegex( String format ) {
		if (format != null) switch (format) {
			case BARCODE_TEXTCRLF_FORMAT: return new String[] { "^([^\\r\\n]+)([\\r][\\n])$", "1" };
			case BARCODE_TEXTCR_FORMAT: return new String[] { "^([^\\r]+)([\\r])$", "1" };
			case BARCODE_TEXTLF_FORMAT: return new String[] { "^([^\\n]+)([\\n])$", "1" };
		}

		return null;
	}

	/**
	 * "1.x" and "2.x" match by prefix, whereas only the exact strings "3.0" and "3.1" are
	 * accepted. For example, "3.2" logs a warning and returns null. A null argument throws on
	 * `startsWith`.
	 */
	public static String getUsbSpeedLabel( String usbVersion ) {
		if (usbVersion.startsWith("1.")) return AppLog.localize( Device.class, "USB_LOW_FULL" );
		else if (usbVersion.startsWith("2.")) return AppLog.localize( Device.class, "USB_HIGH" );
		else if (usbVersion.equals("3.0")) return AppLog.localize( Device.class, "USB_SUPER" );
		else if (usbVersion.equals("3.1")) return AppLog.localize( Device.class, "USB_SUPERPLUS" );

		AppLog.log( Level.WARNING, "Found unsupported USB version " + usbVersion );
		return null;
	}

	public String getDeviceType( ) {
		return deviceType;
	}

	/**
	 * Overwrites any earlier binding without checking it.
	 */
	public void bindDatabaseDevice( int deviceId, DatabaseConnector connector ) {
		AppLog.log( Level.CONFIG, "Setting device to database device DVID=" + deviceId );
		this.databaseDeviceId = deviceId;
		this.databaseConnector = connector;
	}

	public int getDatabaseDeviceId( ) {
		return this.databaseDeviceId;
	}

	public DatabaseConnector getDatabaseConnector( ) {
		return this.databaseConnector;
	}

	/**
	 * `rv` is always null at the first check, so SerialDevice is always asked first. A null model
	 * throws inside `SerialDevice.create`'s switch. If earlier factories decline, the result is
	 * whatever `GenericDevice.create` returns.
	 */
	public static Device create( String model, int dbDeviceId, DatabaseConnector dbConnector ) {
		Device rv = null;

		if (rv == null) rv = SerialDevice.create( model, dbDeviceId, dbConnector );
		if (rv == null) rv = AuxiliaryDevice.create( model, dbDeviceId, dbConnector );
		if (rv == null) rv = GenericDevice.create( model, dbDeviceId, dbConnector );

		return rv;
	}

	/**
	 * Each case casts the registry result to ImageIcon; a null or unknown type gives null.
	 * `setPortWindow` updates the docking button only when this returns non-null.
	 */
	public static ImageIcon getDeviceIcon( String type ) {
		if (type != null) switch (type) {
			case CHARGER_TYPE:
				return (ImageIcon) ResourceRegistry.getInstance().request( AppResources.CHARGER_ICON );
			case POWER_SWITCH_TYPE:
				return (ImageIcon) ResourceRegistry.getInstance().request( AppResources.POWER_SWITCH_ICON );
			case BARCODE_SCANNER_TYPE:
				return (ImageIcon) ResourceRegistry.getInstance().request( AppResources.BARCODE_SCANNER_ICON );
		}

		return null;
	}

	/**
	 * Null or unknown type gives null.
	 */
	public static String getDeviceLabel( String type ) {
		if (type != null) switch (type) {
			case CHARGER_TYPE:
				return AppLog.localize( Device.class, "DEV_CHARGER" );
			case POWER_SWITCH_TYPE:
				return AppLog.localize( Device.class, "DEV_POWER" );
			case BARCODE_SCANNER_TYPE:
				return AppLog.localize( Device.class, "DEV_BARCODE_SCANNER" );
		}

		return null;
	}

	/**
	 * Returns a type key in the same factory order as `create`; for example, "Barcode Scanner
	 * (RS-232)" resolves in SerialDevice to BARCODE_SCANNER_TYPE.
	 */
	public static String getDeviceInterface( String model ) {
		String rv = null;

		if (rv == null) rv = SerialDevice.getModelDeviceKey( model );
		if (rv == null) rv = AuxiliaryDevice.getModelDeviceKey( model );
		if (rv == null) rv = GenericDevice.getModelDeviceKey( model );

		return rv;
	}

	/* empty implementations */

	public void configureUnit( String id, Configuration config ) { }

	/**
	 * These UnitListener callbacks do nothing here; subclasses override the ones they need.
	 */
	public void storeUnit( String id, Configuration config ) { }

	public void unitRegistered( Unit unit, String id ) { }

	public void unitUnregistered( Unit unit, String id ) { }

	/**
	 * `SerialDevice.openSerialPort` reads the baud rate, data bits, stop bits and parity from
	 * these properties as integer strings.
	 */
	public abstract Properties getSettings( );

	public abstract boolean isConnected( );

	public abstract void disconnect( );

	/**
	 * `setPortWindow` passes this result to `getDeviceIcon`, which yields an icon only for the
	 * three type constants.
	 */
	public abstract String getDeviceKey( );

	/**
	 * Each subclass supplies its own configuration, status and control components.
	 */
	public abstract Component getConfigPanel( );
	public abstract Component getStatusPanel( );
	public abstract Component getControlPanel( );

	public abstract boolean isBusy( );

}

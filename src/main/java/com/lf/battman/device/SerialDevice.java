package com.lf.battman.device;

import com.fazecast.jSerialComm.SerialPort;
import com.lf.battman.core.AppLog;
import com.lf.battman.device.impl.charger.ChargeManager2010;
import com.lf.battman.device.impl.charger.ChargeManager2015;
import com.lf.battman.device.impl.charger.ChargeManager2016;
import com.lf.battman.device.impl.charger.ChargeManager2020;
import com.lf.battman.device.impl.charger.ChargeManager2024;
import com.lf.battman.device.impl.charger.Fnb58Tester;
import com.lf.battman.device.impl.scanner.BarcodeScanner;
import com.lf.battman.docking.io.SerialPortWindow;
import com.lf.commons.db.DatabaseConnector;
import com.lf.commons.i18n.Localized;

import java.beans.Beans;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.ImageIcon;

/**
 * Devices attached through a SerialPort. Subclasses supply the port settings through
 * getSettings().
 */
public abstract class SerialDevice extends Device {

	/**
	 * These names must match the case labels in create and getModelDeviceKey exactly. Passing true
	 * drops only the barcode scanner entry.
	 */
	public static String[] getModelNames( boolean excludeBarcodeScanner ) {
		return excludeBarcodeScanner ? new String[] {
				"Charge Manager 2010 (RS-232)",
				"Charge Manager 2015 (RS-232)",
				"Charge Manager 2016 (USB)",
				"Charge Manager 2020 (RS-232)",
				"Charge Manager 2024 (USB)",
				"FNB58 USB Tester (USB)"
			} : new String[] {
				"Charge Manager 2010 (RS-232)",
				"Charge Manager 2015 (RS-232)",
				"Charge Manager 2016 (USB)",
				"Charge Manager 2020 (RS-232)",
				"Charge Manager 2024 (USB)",
				"FNB58 USB Tester (USB)",
				"Barcode Scanner (RS-232)"
			};
	}

	/**
	 * Returns null for an unknown model so Device.create can try the next factory. A null model
	 * throws NullPointerException. The database binding is applied only to a newly built instance.
	 */
	public static SerialDevice create( String model, int dbDeviceId, DatabaseConnector dbConnector ) {
		SerialDevice rv = null;

		switch (model) {
			case "Charge Manager 2010 (RS-232)":
				rv = new ChargeManager2010( );
				break;
			case "Charge Manager 2015 (RS-232)":
				rv = new ChargeManager2015( );
				break;
			case "Charge Manager 2016 (USB)":
				rv = new ChargeManager2016( );
				break;
			case "Charge Manager 2020 (RS-232)":
				rv = new ChargeManager2020( );
				break;
			case "Charge Manager 2024 (USB)":
				rv = new ChargeManager2024( );
				break;
			case "FNB58 USB Tester (USB)":
				rv = new Fnb58Tester( );
				break;
			case "Barcode Scanner (RS-232)":
				rv = new BarcodeScanner( );
				break;
		}

		if (rv != null) rv.bindDatabaseDevice( dbDeviceId, dbConnector );

		return rv;
	}

	/**
	 * Returns null for an unknown model so the caller falls through to the next lookup.
	 */
	public static String getModelDeviceKey( String model ) {
		switch (model) {
			case "Charge Manager 2010 (RS-232)":
			case "Charge Manager 2015 (RS-232)":
			case "Charge Manager 2016 (USB)":
			case "Charge Manager 2020 (RS-232)":
			case "Charge Manager 2024 (USB)":
			case "FNB58 USB Tester (USB)":
				return CHARGER_TYPE;

			case "Barcode Scanner (RS-232)":
				return BARCODE_SCANNER_TYPE;
		}

		return null;
	}

	/* active serial port */
	protected SerialPort serialPort = null;

	/* serial port GUI */
	protected SerialPortWindow portWindow = null;

	@Localized({ })
	public SerialDevice( ) throws InstantiationException {
		// contrived constructor for JavaBeans
		if (!Beans.isDesignTime())
			throw new InstantiationException("Do not use this constructor!");
	}

	public SerialDevice( String type, URL resourceUrl ) {
		super( type, resourceUrl );
	}

	/**
	 * Opens and configures the given serial port, or closes the current one if {@code port} is null.
	 *
	 * @param port serial port to use, or null
	 *
	 * @return false if opening the port failed
	 */
	public boolean openSerialPort( SerialPort port ) {
		// False when openPort fails or throws. Configuration errors below are swallowed and do not
		// change it, so the log line after the try block shows the real open state.
		boolean rv = true;

		if (port != null) {
			/* close previous port */
			if (serialPort != null) try { serialPort.closePort(); } catch (Throwable ign) { }
			// The previous port is closed before the field is replaced, even when it is the same
			// object as port.
			serialPort = port;

			// Any exception here, such as parseInt on a missing setting, skips the remaining
			// setters. The port then stays open with whatever parameters it already had.
			try {
				/* make sure the new port is closed before opening it */
				try { serialPort.closePort(); } catch (Throwable ign) { }

				/* open serial port */
				AppLog.log( Level.INFO, "Opening serial port " + port.getSystemPortName( ) );
				try { rv = serialPort.openPort( ); } catch (Throwable ex) { AppLog.logException( ex ); rv = false; }

				/* configure parameters */
				Properties settings = getSettings( );
				// Parameters are read only after openPort has been tried.
				int baudrate = Integer.parseInt( settings.getProperty( BAUDRATE_KEY ) );
				int dataBits = Integer.parseInt( settings.getProperty( DATABITS_KEY ) );
				int stopBits = Integer.parseInt( settings.getProperty( STOPBITS_KEY ) );
				int parity = Integer.parseInt( settings.getProperty( PARITY_KEY ) );

				/* set baudrate, data bits, stop bits, parity */
				port.setBaudRate( baudrate );
				port.setNumDataBits( dataBits );
				port.setNumStopBits( stopBits );
				port.setParity( parity );
			} catch (Throwable ign) { }

			AppLog.log( Level.INFO, "Port " + port.getSystemPortName( ) + " open? " + port.isOpen( ) );
		} else {
			// A null port closes the current one and clears the field. This always returns true.
			if (serialPort != null) {
				AppLog.log( Level.INFO, "Closing serial port " + serialPort.getSystemPortName() );
				try { serialPort.closePort( ); } catch (Throwable ex) { }
			}

			serialPort = null;
		}

		return rv;
	}

	/**
	 * window may be null. The docking button is refreshed only when a window is set and the device
	 * key maps to an icon.
	 */
	public void setPortWindow( SerialPortWindow window ) {
		this.portWindow = window;
		ImageIcon deviceIcon = getDeviceIcon( getDeviceKey() );

		if (this.portWindow != null && deviceIcon != null) {
			portWindow.getDockingManager().updateButton( this.portWindow );
		}
	}

}

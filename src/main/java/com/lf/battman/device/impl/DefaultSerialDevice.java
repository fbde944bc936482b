package com.lf.battman.device.impl;

import com.fazecast.jSerialComm.SerialPort;
import com.lf.battman.core.AppLog;
import com.lf.battman.device.SerialDevice;
import com.lf.commons.i18n.Localized;
import com.lf.commons.i18n.LocalizedString;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * What every serial device here shares: its port settings, its connection and its panels, so that
 * a model class only names its type and its tables.
 */
public abstract class DefaultSerialDevice extends SerialDevice {

	/* port settings, as integer text under the *_KEY names */
	protected final Properties settings = new Properties();

	/**
	 * These keys back every AppLog.localize(DefaultSerialDevice.class, ...) call below. The setting
	 * keys double as the keys of their labels.
	 */
	@Localized({
		@LocalizedString( key = BAUDRATE_KEY, text = "Baud rate" ),
		@LocalizedString( key = DATABITS_KEY, text = "Data bits" ),
		@LocalizedString( key = STOPBITS_KEY, text = "Stop bits" ),
		@LocalizedString( key = PARITY_KEY, text = "Parity" ),
		@LocalizedString( key = "NOT_CONNECTED", text = "Not connected" ),
		@LocalizedString( key = "CONNECT", text = "Connect" ),
		@LocalizedString( key = "DISCONNECT", text = "Disconnect" )
	})
	public DefaultSerialDevice( String type ) {
		super( type, null );
		initialize();
	}

	/**
	 * Puts the default port settings, 9600 baud 8N1 without flow control.
	 */
	public void initialize( ) {
		settings.setProperty( INTERFACE_KEY, "RS-232" );
		settings.setProperty( BAUDRATE_KEY, "9600" );
		settings.setProperty( DATABITS_KEY, "8" );
		settings.setProperty( STOPBITS_KEY, String.valueOf( SerialPort.ONE_STOP_BIT ) );
		settings.setProperty( PARITY_KEY, String.valueOf( SerialPort.NO_PARITY ) );
		settings.setProperty( FLOWCONTROL_KEY, String.valueOf( SerialPort.FLOW_CONTROL_DISABLED ) );
	}

	/**
	 * The same Properties every time, so that a change made through it is what openSerialPort uses.
	 */
	public Properties getSettings( ) {
		return settings;
	}

	public String getDeviceKey( ) {
		return getDeviceType();
	}

	public boolean isConnected( ) {
		return serialPort != null && serialPort.isOpen();
	}

	public void disconnect( ) {
		openSerialPort( null );
	}

	public boolean isBusy( ) {
		return isConnected() && serialPort.bytesAwaitingWrite() > 0;
	}

	public Component getConfigPanel( ) {
		JPanel panel = new JPanel( new GridLayout( 0, 2 ) );

		addSetting( panel, BAUDRATE_KEY, getBaudRates(), null );
		addSetting( panel, DATABITS_KEY, getDataBitOptions(), null );
		addSetting( panel, STOPBITS_KEY, getStopBitOptions(), getStopBitLabels() );
		addSetting( panel, PARITY_KEY, getParityOptions(), getParityLabels() );

		return panel;
	}

	/**
	 * Adds a label and a combo box for one setting. Where labels are given, label i stands for
	 * option i; a choice stores the option's integer text, not its label.
	 */
	private void addSetting( JPanel panel, String key, Integer[] options, String[] labels ) {
		String[] items = new String[options.length];
		int selected = -1;

		for (int oix = 0; oix < options.length; oix++) {
			items[oix] = (labels != null) ? labels[oix] : String.valueOf( options[oix] );
			if (String.valueOf( options[oix] ).equals( settings.getProperty( key ) )) selected = oix;
		}

		JComboBox<String> box = new JComboBox<>( items );
		box.setSelectedIndex( selected );
		box.addActionListener( e -> settings.setProperty( key, String.valueOf( options[box.getSelectedIndex()] ) ) );

		panel.add( new JLabel( AppLog.localize( DefaultSerialDevice.class, key ) ) );
		panel.add( box );
	}

	public Component getStatusPanel( ) {
		return new JLabel( getDeviceLabel( getDeviceKey() ) + ": " + (isConnected() ? serialPort.getSystemPortName()
			: AppLog.localize( DefaultSerialDevice.class, "NOT_CONNECTED" )) );
	}

	/**
	 * The port list is read once, when the panel is made.
	 */
	public Component getControlPanel( ) {
		JPanel panel = new JPanel();
		JComboBox<SerialPort> ports = new JComboBox<>( SerialPort.getCommPorts() );
		JButton connect = new JButton( AppLog.localize( DefaultSerialDevice.class, "CONNECT" ) );
		JButton disconnect = new JButton( AppLog.localize( DefaultSerialDevice.class, "DISCONNECT" ) );

		connect.addActionListener( e -> openSerialPort( (SerialPort) ports.getSelectedItem() ) );
		disconnect.addActionListener( e -> disconnect() );

		panel.add( ports );
		panel.add( connect );
		panel.add( disconnect );

		return panel;
	}

}

/*
 * Opens a device's serial port on a fresh pseudo-terminal with the device's own settings, then
 * checks the port and the connection state. It checks that a file that is not a terminal fails to
 * open. It checks that a config panel choice is stored as the option's integer text, that the
 * status label follows the connection, and that the control panel's Disconnect button closes the
 * port. It also checks that setting the same port window twice leaves one docking button.
 */
package com.lf.battman.device;

import static org.junit.jupiter.api.Assertions.*;

import com.fazecast.jSerialComm.SerialPort;
import com.lf.battman.docking.DockingManager;
import com.lf.battman.docking.io.SerialPortWindow;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * A device's serial port, opened on a fresh pseudo-terminal, its panels and its docking button.
 */
class SerialDeviceTest {

	private static SerialDevice create( String model ) {
		// These tests need no database, so the connector is null.
		return (SerialDevice) Device.create( model, 1, null );
	}

	@Test
	void opensPortWithItsSettingsAndDisconnects( ) {
		SerialDevice device = create( "Charge Manager 2020 (RS-232)" );
		// getSettings returns the live Properties, so this change is what openSerialPort applies;
		// data bits keep the default of 8.
		device.getSettings().setProperty( Device.BAUDRATE_KEY, "19200" );
		// Each open of /dev/ptmx gives a new pseudo-terminal, so no serial hardware is needed.
		SerialPort port = SerialPort.getCommPort( "/dev/ptmx" );

		assertTrue( device.openSerialPort( port ) );
		assertTrue( device.isConnected() );
		assertEquals( 19200, port.getBaudRate() );
		assertEquals( 8, port.getNumDataBits() );

		device.disconnect();
		assertFalse( port.isOpen() );
		assertFalse( device.isConnected() );
	}

	@Test
	void portThatDoesNotOpenIsReported( ) {
		SerialDevice device = create( "Charge Manager 2020 (RS-232)" );

		// /dev/null is not a terminal, so opening it fails and openSerialPort returns false.
		assertFalse( device.openSerialPort( SerialPort.getCommPort( "/dev/null" ) ) );
		assertFalse( device.isConnected() );
	}

	@Test
	void panelsStoreChoicesAndShowTheConnection( ) {
		SerialDevice device = create( "Barcode Scanner (RS-232)" );
		JPanel config = (JPanel) device.getConfigPanel();
		// Each setting adds a label and then a box, in the order baud, data bits, stop bits,
		// parity, so parity's label sits at index 6 and its box at 7.
		assertEquals( "Parity", ((JLabel) config.getComponent( 6 )).getText() );
		JComboBox<?> parity = (JComboBox<?>) config.getComponent( 7 );
		assertEquals( "None", parity.getSelectedItem() );

		// The box's listener stores the option's integer text, not the label "Even".
		parity.setSelectedItem( "Even" );
		assertEquals( String.valueOf( SerialPort.EVEN_PARITY ), device.getSettings().getProperty( Device.PARITY_KEY ) );

		assertEquals( "Barcode scanner: Not connected", ((JLabel) device.getStatusPanel()).getText() );
		SerialPort port = SerialPort.getCommPort( "/dev/ptmx" );
		device.openSerialPort( port );
		assertEquals( SerialPort.EVEN_PARITY, port.getParity() );
		// Once connected, the label shows the system port name in place of "Not connected".
		assertEquals( "Barcode scanner: ptmx", ((JLabel) device.getStatusPanel()).getText() );

		((JButton) ((JPanel) device.getControlPanel()).getComponent( 2 )).doClick();
		// Index 2 of the control panel is the Disconnect button, after the port list and Connect.
		assertFalse( device.isConnected() );
	}

	@Test
	void portWindowHasOneDockingButton( ) {
		SerialDevice device = create( "Charge Manager 2016 (USB)" );
		DockingManager dockingManager = new DockingManager();
		SerialPortWindow window = new SerialPortWindow( dockingManager, device );

		device.setPortWindow( window );
		// Setting the same window a second time must reuse its button, not add another.
		device.setPortWindow( window );
		assertEquals( 1, dockingManager.getComponentCount() );
		JButton button = (JButton) dockingManager.getComponent( 0 );
		assertEquals( "Charger", button.getText() );
		assertSame( Device.getDeviceIcon( Device.CHARGER_TYPE ), button.getIcon() );

		device.setPortWindow( null );
		// Clearing the window leaves the existing button on the tool bar.
		assertEquals( 1, dockingManager.getComponentCount() );
	}

}

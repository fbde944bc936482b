package com.lf.battman.docking.io;

import com.lf.battman.device.SerialDevice;
import com.lf.battman.docking.DockingManager;

import javax.swing.JPanel;

/**
 * The window of a serial device's port. It knows its docking manager, so the device can have the
 * window's button updated.
 */
public class SerialPortWindow extends JPanel {

	private final DockingManager dockingManager;
	private final SerialDevice device;

	public SerialPortWindow( DockingManager dockingManager, SerialDevice device ) {
		this.dockingManager = dockingManager;
		this.device = device;
	}

	public DockingManager getDockingManager( ) {
		return dockingManager;
	}

	public SerialDevice getDevice( ) {
		return device;
	}

}

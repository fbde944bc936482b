package com.lf.battman.docking;

import com.lf.battman.device.Device;
import com.lf.battman.docking.io.SerialPortWindow;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The tool bar that holds a button for each docked port window.
 */
public class DockingManager extends JToolBar {

	/* the button of each window */
	private final Map<SerialPortWindow, JButton> buttons = new HashMap<>();

	/**
	 * Adds the window's button on its first call. Every call sets the icon and label of the
	 * device key, which may have changed since.
	 */
	public void updateButton( SerialPortWindow window ) {
		JButton button = buttons.computeIfAbsent( window, w -> (JButton) add( new JButton() ) );
		String deviceKey = window.getDevice().getDeviceKey();

		button.setIcon( Device.getDeviceIcon( deviceKey ) );
		button.setText( Device.getDeviceLabel( deviceKey ) );
	}

}

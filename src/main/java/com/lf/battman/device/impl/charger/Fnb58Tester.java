package com.lf.battman.device.impl.charger;

import com.lf.battman.device.impl.DefaultSerialDevice;

/**
 * FNB58 USB tester. It measures and runs no program, so its tables are empty.
 */
public class Fnb58Tester extends DefaultSerialDevice {

	public final static String[]
		COMMANDS = { },
		STATES = { },
		LABELS = { };

	public Fnb58Tester( ) {
		super( CHARGER_TYPE );
	}

}

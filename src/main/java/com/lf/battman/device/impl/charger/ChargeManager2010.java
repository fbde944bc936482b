package com.lf.battman.device.impl.charger;

import com.lf.battman.device.impl.DefaultSerialDevice;

/**
 * Charge Manager 2010 on RS-232. No difference from ChargeManager2020 is known, so it keeps that
 * model's tables.
 */
public class ChargeManager2010 extends DefaultSerialDevice {

	public final static String[]
		COMMANDS = ChargeManager2020.COMMANDS,
		STATES = ChargeManager2020.STATES,
		LABELS = ChargeManager2020.LABELS;

	public ChargeManager2010( ) {
		super( CHARGER_TYPE );
	}

}

package com.lf.battman.device.impl.charger;

import com.lf.battman.device.impl.DefaultSerialDevice;

/**
 * Charge Manager 2024 on USB. No difference from ChargeManager2020 is known, so it keeps that
 * model's tables.
 */
public class ChargeManager2024 extends DefaultSerialDevice {

	public final static String[]
		COMMANDS = ChargeManager2020.COMMANDS,
		STATES = ChargeManager2020.STATES,
		LABELS = ChargeManager2020.LABELS;

	public ChargeManager2024( ) {
		super( CHARGER_TYPE );
	}

}

package com.lf.battman.device.impl.charger;

import com.lf.battman.device.impl.DefaultSerialDevice;

/**
 * Charge Manager 2020 on RS-232. Its tables serve the other Charge Manager models too, as no
 * difference between them is known.
 */
public class ChargeManager2020 extends DefaultSerialDevice {

	public final static String[]
		COMMANDS = { "CHA","RCH","DIS","CHK","PCH","CYC","ALV","MAX" },
		STATES = { "CHA","RCH","DIS","CHK","PCH","CYC","ALV","MAX" },
		LABELS = { "RDY","ERR","TRI" };

	public ChargeManager2020( ) {
		super( CHARGER_TYPE );
	}

}

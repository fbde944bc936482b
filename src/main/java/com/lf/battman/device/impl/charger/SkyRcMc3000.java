package com.lf.battman.device.impl.charger;

/**
 * Tables of the SkyRC MC3000 (USB). No factory builds this model yet, so only its tables are here.
 */
public class SkyRcMc3000 {

	public final static String[]
		COMMANDS = { "Charge","Refresh","Break_in","Discharge","Cycle","Storage" },
		STATES = { "Charge","Refresh","Break_in","Discharge","Cycle","Storage" },
		LABELS = { "Standby","Resting","Finish","Error" };

}

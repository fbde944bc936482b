package com.lf.battman.core;

/**
 * Classpath names of the program's images, to be requested from ResourceRegistry. The icons are
 * blank placeholders until the real art is drawn.
 */
public final class AppResources {

	public final static String
		CHARGER_ICON = "com/lf/battman/resources/charger.png",
		POWER_SWITCH_ICON = "com/lf/battman/resources/power_switch.png",
		BARCODE_SCANNER_ICON = "com/lf/battman/resources/barcode_scanner.png";

	private AppResources( ) { }

}

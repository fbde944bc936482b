package com.lf.battman.device.impl.scanner;

import com.lf.battman.device.impl.DefaultSerialDevice;

/**
 * Barcode scanner on RS-232. It runs no program, so it has no tables.
 */
public class BarcodeScanner extends DefaultSerialDevice {

	public BarcodeScanner( ) {
		super( BARCODE_SCANNER_TYPE );
	}

}

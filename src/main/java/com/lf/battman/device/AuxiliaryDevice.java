package com.lf.battman.device;

import com.lf.commons.db.DatabaseConnector;

import java.net.URL;

/**
 * Auxiliary devices, tried by Device.create after SerialDevice. No model of this family is known
 * yet, so both lookups answer null and the caller falls through to the next factory.
 */
public abstract class AuxiliaryDevice extends Device {

	public static AuxiliaryDevice create( String model, int dbDeviceId, DatabaseConnector dbConnector ) {
		return null;
	}

	public static String getModelDeviceKey( String model ) {
		return null;
	}

	public AuxiliaryDevice( String type, URL resourceUrl ) {
		super( type, resourceUrl );
	}

}

package com.lf.battman.device;

import com.lf.commons.db.DatabaseConnector;

import java.net.URL;

/**
 * Generic devices, tried by Device.create last. No model of this family is known
 * yet, so both lookups answer null and the caller falls through to the next factory.
 */
public abstract class GenericDevice extends Device {

	public static GenericDevice create( String model, int dbDeviceId, DatabaseConnector dbConnector ) {
		return null;
	}

	public static String getModelDeviceKey( String model ) {
		return null;
	}

	public GenericDevice( String type, URL resourceUrl ) {
		super( type, resourceUrl );
	}

}

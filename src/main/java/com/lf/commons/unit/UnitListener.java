package com.lf.commons.unit;

import com.lf.commons.config.Configuration;

/**
 * Told by the hosting program when a unit is configured, stored, registered or unregistered.
 */
public interface UnitListener {

	public void configureUnit( String id, Configuration config );

	public void storeUnit( String id, Configuration config );

	public void unitRegistered( Unit unit, String id );

	public void unitUnregistered( Unit unit, String id );

}

package com.lf.commons.db;

/**
 * The caller's connection to the database that holds the devices. A device only keeps it beside its
 * database device id, so no member is needed here.
 */
public interface DatabaseConnector {
}

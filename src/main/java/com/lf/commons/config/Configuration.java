package com.lf.commons.config;

/**
 * A unit's configuration, handed to Device by the program that hosts it. Device only passes it
 * through its UnitListener callbacks, so no member is needed here.
 */
public interface Configuration {
}

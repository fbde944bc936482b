package com.lf.commons.unit;

/**
 * A unit of the hosting program, handed to UnitListener callbacks. Device calls none of its members.
 */
public interface Unit {
}

/*
 * Fixed set of seven marker kinds, including NONE.
 */
package com.prironia.map;

public enum MarkerType {
    LOCATION,
    VEHICLE,
    DALTEMEX,
    GASSTATION,
    RADAR,
    AMG_VEHICLE,
    NONE
}

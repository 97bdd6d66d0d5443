/*
 * Lists driver states, from UNDEFINED through rental, trip preparation, trip and service trip.
 */
package com.prironia.android.alvarix.driver;

public enum DriverState {
    UNDEFINED,
    STARTRENTALPENDING,
    IDLE,
    TRIPPREPARATION,
    TRIP,
    ENDRENTALPENDING,
    SERVICE_TRIP
}

package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Possible Vehicle State Alarm
 *
 */

public enum VehicleAlarmState {

    /**
     * Vehicle alarm is on.
     */
    ON,
    /**
     * Vehicle alarm is off.
     */
    OFF;

}

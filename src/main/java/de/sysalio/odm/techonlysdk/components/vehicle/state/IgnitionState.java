package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Ignition state of the vehicle
 */
public enum IgnitionState {
    /**
     * indicates that an ignition is denied by the car’s state
     */
    DENIED,

    /**
     * indicates that an ignition is granted by the car’s state
     */
    GRANTED
}

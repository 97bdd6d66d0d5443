package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Possible engine states.
 *
 */
public enum EngineState {

    /**
     * Engine ON ( running )
     */
    ON,
    /**
     * Engine OFF ( not running )
     */
    OFF;
}

package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * Defines the behavior of VelbeTia Interface on how to handle an action handover.
 */
public enum VehicleActionResultBehavior {

    /**
     * Default behavior - make only sure that all actions were send.
     */
    CANCEL_EARLY,
    /**
     * Make sure all actions were send and all action results from the vehicle received.
     */
    WAIT_FOR_TIMEOUT,
}

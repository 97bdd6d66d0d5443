package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * Describes the result of a single vehicle action
 */
public enum VehicleActionResult {

    /**
     * The vehicle action was executed successfully.
     */
    EXECUTED,

    /**
     * The vehicle action was sent without an acknowledgment.
     */
    SENT_WITHOUT_ACKNOWLEDGE,

    /**
     * The vehicle action was rejected, because it was requested for the wrong VIN
     */
    INVALID_VIN,

    /**
     * The vehicle action was rejected, because it was requested outside the provisioned validity
     * time frame.
     */
    OUTSIDE_VALIDITY_TIME_FRAME,

    /**
     * The vehicle action was rejected.
     */
    REJECTED,

    /**
     * The permission for the vehicle action is needed, but not provided. Or the provided permission
     * did not offer this action.
     */
    PERMISSION_DENIED,

    /**
     * The execution of the vehicle action failed.
     */
    EXECUTION_FAILED,

    /**
     * The vehicle action was rejected, because the vehicle was busy.
     */
    BUSY,

    /**
     * The vehicle action is not implemented.
     */
    NOT_IMPLEMENTED,

    /**
     * The vehicle action timed out
     */
    TIMEOUT,

    /**
     * The vehicle action was rejected, because time between the vehicle and the velbetia anchor is
     * out of sync
     */
    TIME_NOT_IN_SYNC,

    /**
     * The vehicle action was rejected, because the velbetia permission has been invalidated
     */
    PERMISSION_INVALIDATED,

    /**
     * The result of the vehicle action is unknown.
     */
    UNKNOWN,

    /**
     * The bluetooth connection dropped before the result of the vehicle action was received.
     */
    BLUETOOTH_CONNECTION_DROPPED,
}

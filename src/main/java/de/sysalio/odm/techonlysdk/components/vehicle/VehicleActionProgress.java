package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * Describes the current progress of a vehicle action.
 */
public enum VehicleActionProgress {

    /**
     * Indicator that the corresponding vehicle actions are sent to the vehicle.
     */
    SENDING,

    /**
     * Indicator that the corresponding vehicle actions are already sent and are only waiting for the
     * result of the execution.
     */
    WAITING_FOR_RESULT,

    /**
     * Indicator that the corresponding vehicle actions progress has been finished and no further
     * {@link VehicleActionProgress} value is set.
     */
    FINISHED
}

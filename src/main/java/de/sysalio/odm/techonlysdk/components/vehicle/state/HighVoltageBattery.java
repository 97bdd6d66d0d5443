package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * This interface will return data of high voltage battery information.
 *
 */
public interface HighVoltageBattery {

    /**
     * The electrical charging state of the vehicle.
     */
    enum ChargingState {
        /**
         * Batteries are not charging.
         */
        INACTIVE,
        /**
         * Battery charging is active.
         */
        ACTIVE,
        /**
         * The battery charging is paused.
         */
        PAUSED,
        /**
         * The battery charging process is finished.
         */
        FINISHED,
        /**
         * The state of the high voltage battery is erroneous.
         */
        ERROR
    }

    /**
     * {@link ChargingState} is an enum which has the possible charging status of the car at the time of observation.
     *
     * @return the current charging state.
     */
    ChargingState getChargingState();

    /**
     * State of Charge. This interfaces provides current value of state.
     *
     * @return the state of charge
     */
    Measure getStateOfCharge();
}

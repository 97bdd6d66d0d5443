package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * This class represents Ignition data.
 *
 */
public interface Ignition {

    /**
     * Ignition request states.
     */
    enum State {
        /**
         * Ignition is denied.
         */
        DENIED,
        /**
         * Driver is allowed to turn the ignition on.
         */
        GRANTED
    }

    /**
     * Check Ignition request result.
     *
     * @return the state
     */
    State getState();

    /**
     * Currently remaining ignition time.
     *
     * @return the remaining ignition time
     */
    Integer getRemainingIgnitionTime();
}

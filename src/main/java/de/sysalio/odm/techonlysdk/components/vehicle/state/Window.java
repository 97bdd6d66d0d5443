package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * This interface represents Window data which has been retrieved from car.
 *
 */
public interface Window {

    /**
     * Window type
     */
    enum Type {
        /**
         * Driver front window.
         */
        DRIVER,
        /**
         * Passenger front window.
         */
        PASSENGER,
        /**
         * Driver rear window.
         */
        DRIVER_REAR,
        /**
         * Passenger rear window.
         */
        PASSENGER_REAR,
        /**
         * Sun roof.
         */
        SUN_ROOF,
        /**
         * Rear window.
         */
        REAR
    }

    /**
     * Window state
     */
    enum State {
        /**
         * Open window.
         */
        OPEN,
        /**
         * Closed window.
         */
        CLOSED,
        /**
         * State is implausible.
         */
        IMPLAUSIBLE,
        /**
         * State is invalid.
         */
        INVALID
    }

    /**
     * Replies the state of the current window.
     *
     * @return the state of the window
     */
    State getState();

    /**
     * Replies the type of the current window.
     *
     * @return the type of the window
     */
    Type getType();

    /**
     * This interfaces delivers information about the opening of the window.
     *
     * @return the window opening position as Measure.
     */
    Measure getOpening();
}

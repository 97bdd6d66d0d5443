package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * The seat belt buckle.
 *
 */
public interface SeatBeltBuckle {

    /**
     * Seat belt type.
     */
    enum Type {
        /**
         * Driver front seat belt.
         */
        DRIVER,
        /**
         * Passenger front seat belt.
         */
        PASSENGER,
        /**
         * Driver rear seat belt.
         */
        DRIVER_REAR,
        /**
         * Passenger rear seat belt.
         */
        PASSENGER_REAR,
        /**
         * Middle rear seat belt.
         */
        MIDDLE_REAR
    }

    /**
     * Seat belt states.
     */
    enum State {
        /**
         * Open.
         */
        OPEN,
        /**
         *Closed.
         */
        CLOSED,
        /**
         *Not present.
         */
        NOT_PRESENT,
        /**
         * State is invalid.
         */
        INVALID
    }

    /**
     * Replies the state of the current seat belt.
     *
     * @return the state of the seat belt
     */
    State getState();

    /**
     * Replies the type of the current seat belt.
     *
     * @return the type of the seat belt
     */
    Type getType();
}

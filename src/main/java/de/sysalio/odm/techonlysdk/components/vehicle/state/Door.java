package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Door information.
 *
 */
public interface Door {

    /**
     * Door type.
     */
    enum Type {
        /**
         * Driver front door.
         */
        DRIVER,
        /**
         * Passenger front door.
         */
        PASSENGER,
        /**
         * Driver rear door.
         */
        DRIVER_REAR,
        /**
         * Passenger rear door.
         */
        PASSENGER_REAR,
        /**
         * Trunk.
         */
        TRUNK,
        /**
         * Bonnet (engine hood).
         */
        BONNET,
        /**
         * Convertible top.
         */
        CONVERTIBLE_TOP,
        /**
         * Foldable top.
         */
        FOLDABLE_TOP,
        /**
         * Fuel flap.
         */
        FUEL_FLAP,
        /**
         * Charging flap.
         */
        CHARGING_FLAP,
        /**
         * Split door left.
         */
        SPLIT_DOOR_LEFT,
        /**
         * Split door right.
         */
        SPLIT_DOOR_RIGHT
    }
    /**
     * Door state.
     */
    enum State {
        /**
         * Door open.
         */
        OPEN,
        /**
         * Door closed.
         */
        CLOSED,
        /**
         * Door state is implausible.
         */
        IMPLAUSIBLE,
        /**
         * Door state is invalid.
         */
        INVALID,
        /**
         * Between open and close.
         */
        INTERMEDIATE
    }

    /**
     * Replies the type of the current door.
     *
     * @return the type of the door
     */
    Type getType();

    /**
     * Replies the state of the current door.
     *
     * @return the state of the door
     */
    State getState();
}

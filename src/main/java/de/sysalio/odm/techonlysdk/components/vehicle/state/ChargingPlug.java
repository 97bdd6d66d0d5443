package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * The charging plug state of a vehicle.
 *
 */
public interface ChargingPlug {

    /**
     * Defines the state of a charging plug.
     */
    enum State {
        /**
         * If the charging plug is in plugged state.
         */
        PLUGGED,
        /**
         * If the charging plug is in unplugged state.
         */
        UNPLUGGED,
        /**
         * The state of the charging plug is erroneous.
         */
        ERROR
    }

    /**
     * Defines the lock state of a charging plug.
     */
    enum LockState {
        /**
         * If the charging plug is locked.
         */
        LOCKED,
        /**
         * If the charging plug is not locked.
         */
        UNLOCKED,
        /**
         * The lock state of the charging plug is erroneous.
         */
        ERROR
    }

    /**
     * If the charging plug is in plugged state.
     *
     * @return the plugged state of the charging plug
     */
    State getState();

    /**
     * Determines the lock state of the plug.
     *
     * @return the lock state of the charging plug
     */
    LockState getLockState();
}

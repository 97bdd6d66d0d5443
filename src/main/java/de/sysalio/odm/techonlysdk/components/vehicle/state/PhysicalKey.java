package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Physical key data.
 *
 */
public interface PhysicalKey {

    /**
     * Physical key states.
     */
    enum State {
        /**
         * Is disabled.
         */
        DISABLED,
        /**
         * Is enabled.
         */
        ENABLED,
        /**
         * State is undefined.
         */
        UNDEFINED,
    }

    /**
     * Get physical key index.
     *
     * @return the index
     */
    Integer getIndex();

    /**
     * Get physical key state.
     *
     * @return the state
     */
    State getState();
}

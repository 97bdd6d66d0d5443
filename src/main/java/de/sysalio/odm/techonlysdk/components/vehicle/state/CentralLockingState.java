package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * possible central locking states.
 *
 */
public enum CentralLockingState {
    /**
     * No data received from vehicle.
     */
    NONE,
    /**
     * All locking elements are unlocked.
     */
    UNLOCKED_ALL,
    /**
     * All locking elements are locked.
     */
    LOCKED_ALL,
    /**
     * Only one or some of the locking elements is locked.
     */
    LOCKED_PARTIALLY,
    /**
     * Locking elements are in security state.
     */
    SECURED,
    /**
     * State of central locking is invalid.
     */
    INVALID;
}

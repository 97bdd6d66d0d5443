package map.panel.ui.vehicle

/**
 * Reservation state of a vehicle in the panel, including the "inflight" transitions
 * (Reserving, Cancelling, JustReserved).
 */
enum class PanelReservationState {
    /** Representing reserved User vehicle. */
    ACTIVE_RESERVATION,

    /** Representing any vehicle that User is not reserving/rented at a given moment. */
    NON_ACTIVE_RESERVATION,

    /** Inflight reservation. */
    RESERVING,

    /** Inflight reservation cancellation. */
    CANCELLING,

    /** Vehicle has just been reserved. */
    JUST_RESERVED,
    /**
     * Drunk driving check in progress; the rental button drops its click listener in this state.
     */
    DRUNK_DRIVING_IN_PROGRESS
}

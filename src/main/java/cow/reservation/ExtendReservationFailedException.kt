package cow.reservation

/**
 * The reservation extension failed.
 */
object ExtendReservationFailedException : Exception()

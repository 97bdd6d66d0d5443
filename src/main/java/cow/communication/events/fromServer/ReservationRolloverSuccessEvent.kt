/*
 * Incoming server event giving a rolled-over reservation's start, expiration and rollover start
 * timestamps.
 */
package cow.communication.events.fromServer

data class ReservationRolloverSuccessEvent(
        val reservationUUID: String,
        val startTimestamp: Long,
        val expirationTimestamp: Long,
        val rolloverStartTimestamp: Long,
): Incoming

/*
 * Incoming server event with an extended reservation's start and expiration timestamps and its
 * extendable flag.
 */
package cow.communication.events.fromServer

data class ReservationExtensionSuccessEvent(
        val reservationUUID: String,
        val startTimestamp: Long,
        val expirationTimestamp: Long,
        val extendable: Boolean,
): Incoming

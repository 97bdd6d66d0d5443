/*
 * Incoming event carrying a charging session's new, non-null status.
 */
package cow.communication.events.fromServer

data class ChargingSessionStatusUpdateEvent(val sessionStatus: ChargingSessionStatus) : Incoming

/*
 * Incoming server event carrying one nullable URL string.
 */
package cow.communication.events.fromServer

data class DrunkDrivingEvent(
        val drunkDriverUrl: String?
) : Incoming

/*
 * Incoming server event carrying only the VIN for a triggered GarraRio.
 */
package cow.communication.events.fromServer

data class GarraRioTriggeredEvent(
    val vin: String
): Incoming

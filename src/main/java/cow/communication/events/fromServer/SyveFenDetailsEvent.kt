/*
 * Incoming server event with a trip cost and its currency, both required.
 */
package cow.communication.events.fromServer

data class SyveFenDetailsEvent(
    val tripCost: Double,
    val tripCurrency: String
) : Incoming

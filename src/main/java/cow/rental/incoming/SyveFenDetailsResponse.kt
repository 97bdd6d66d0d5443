/*
 * Trip cost and currency carried from the details event to cost subscribers.
 */
package cow.rental.incoming

data class SyveFenDetailsResponse(
    val tripCost: Double,
    val tripCurrency: String
)

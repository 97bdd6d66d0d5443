/*
 * Exposes the current rental state and whether the rental is ready.
 */
package trip.garrario

interface GarraRioStateSource {
    val rentalState: GarraRioState2
    val isRentalReady: Boolean
}

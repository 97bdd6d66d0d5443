/*
 * Flattens the rented vehicle of a vehicle trip into the three display strings that the island
 * shows.
 */
package app.peldedex

import trip.TripState

data class PeldeDexVehicleState(
    val description: String? = null,
    val numberPlate: String? = null,
    val imageUrl: String? = null
) {

    companion object {

        fun fromRental(
            peldeDexState: TripState.Trip.VehicleTripState
        ): PeldeDexVehicleState {
            val vehicle = peldeDexState.rentedVehicle
            // String templates print a missing part as the text "null". For example, brand "Acme"
            // with no vehicle name gives "Acme null", and a missing build series gives "null
            // null". The image uses the vehicle's own URL first, then the build series URL, and
            // otherwise stays null.
            return PeldeDexVehicleState(
                description = "${vehicle.buildSeries?.brandName} ${vehicle.buildSeries?.vehicleName}",
                numberPlate = vehicle.numberPlate,
                imageUrl = vehicle.imageUrl ?: vehicle.buildSeries?.imageUrl
            )
        }
    }
}

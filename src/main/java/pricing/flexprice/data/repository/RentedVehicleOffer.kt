/*
 * Pairs a vehicle's VIN with the RentalOffer made for it.
 */
package pricing.flexprice.data.repository

import androidx.annotation.Keep

@Keep
data class RentedVehicleOffer(
    val vin: String,
    val offer: RentalOffer,
)

/*
 * Wraps one RentalOffers value; @Keep stops code shrinkers from removing or renaming it.
 */
package pricing.flexprice.data.repository

import androidx.annotation.Keep
import pricing.data.RentalOffers

@Keep
data class ReservedVehiclePricing(val rentalOffers: RentalOffers)

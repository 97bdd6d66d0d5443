/*
 * Binds BaseStorage to RentedVehicleOffer values under a fixed storage key and class token; all
 * behaviour comes from BaseStorage.
 */
package app.pricing

import javax.inject.Singleton
import pricing.flexprice.data.repository.RentedVehicleOffer
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class RentedVehicleFlexPricingStore(
    reactiveStorage: ReactiveStorage
) : BaseStorage<RentedVehicleOffer>(
    reactiveStorage,
    "RENTED_VEHICLE_FLEX_PRICING",
    RentedVehicleOffer::class.java
)

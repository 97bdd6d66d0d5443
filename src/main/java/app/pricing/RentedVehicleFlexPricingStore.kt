package app.pricing

import javax.inject.Singleton as b_2
import pricing.flexprice.data.repository.RentedVehicleOffer
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Persists a single RentedVehicleOffer under the RENTED_VEHICLE_FLEX_PRICING storage key.
 */
@b_2
class RentedVehicleFlexPricingStore(
    reactiveStorage: ReactiveStorage
) : BaseStorage<RentedVehicleOffer>(
    reactiveStorage,
    "RENTED_VEHICLE_FLEX_PRICING",
    RentedVehicleOffer::class.java
)

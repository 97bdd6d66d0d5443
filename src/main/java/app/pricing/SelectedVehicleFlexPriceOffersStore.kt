package app.pricing

import pricing.data.RentalOffers
import pricing.offers.selection.Clearable
import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Stores the flex price offers of the selected vehicle.
 */
@Singleton
class SelectedVehicleFlexPriceOffersStore(
    reactiveStorage: ReactiveStorage
) : BaseStorage<RentalOffers>(
    reactiveStorage,
    "SELECTED_VEHICLE_FLEX_PRICE_OFFERS",
    RentalOffers::class.java
), Clearable

package app.pricing

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

/**
 * Provider that builds a new store from the lazily supplied ReactiveStorage.
 */
class RentedVehicleFlexPricingStoreProvider(
    private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<RentedVehicleFlexPricingStore> {

    /**
     * Every call builds a new store instance; it does not cache.
     */
    override fun get(): RentedVehicleFlexPricingStore = newInstance(reactiveStorage.get())

    companion object {

        @JvmStatic
        fun create(reactiveStorage: a_2<ReactiveStorage>): RentedVehicleFlexPricingStoreProvider =
            RentedVehicleFlexPricingStoreProvider(reactiveStorage)

        fun newInstance(reactiveStorage: ReactiveStorage): RentedVehicleFlexPricingStore =
            RentedVehicleFlexPricingStore(reactiveStorage)
    }
}

package app.pricing

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

/**
 * Provider that builds a SelectedVehicleFlexPriceOffersStore from the supplied ReactiveStorage.
 */
class SelectedVehicleFlexPriceOffersStoreProvider(
    private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<SelectedVehicleFlexPriceOffersStore> {

    /**
     * Every call builds a new store instance; it does not cache.
     */
    override fun get(): SelectedVehicleFlexPriceOffersStore = newInstance(reactiveStorage.get())

    companion object {

        @JvmStatic
        fun create(reactiveStorage: a_2<ReactiveStorage>): SelectedVehicleFlexPriceOffersStoreProvider =
            SelectedVehicleFlexPriceOffersStoreProvider(reactiveStorage)

        fun newInstance(reactiveStorage: ReactiveStorage): SelectedVehicleFlexPriceOffersStore =
            SelectedVehicleFlexPriceOffersStore(reactiveStorage)
    }
}

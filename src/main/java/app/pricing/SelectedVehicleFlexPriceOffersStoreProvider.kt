/*
 * Factory for SelectedVehicleFlexPriceOffersStore: create wraps a ReactiveStorage provider, and
 * get() reads that provider at call time and builds a fresh store through newInstance, so this
 * class caches nothing itself.
 */
package app.pricing

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class SelectedVehicleFlexPriceOffersStoreProvider(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<SelectedVehicleFlexPriceOffersStore> {

    override fun get(): SelectedVehicleFlexPriceOffersStore = newInstance(reactiveStorage.get())

    companion object {

        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): SelectedVehicleFlexPriceOffersStoreProvider =
            SelectedVehicleFlexPriceOffersStoreProvider(reactiveStorage)

        // Builds a store straight from a ready ReactiveStorage without going through any Provider.
        fun newInstance(reactiveStorage: ReactiveStorage): SelectedVehicleFlexPriceOffersStore =
            SelectedVehicleFlexPriceOffersStore(reactiveStorage)
    }
}

/*
 * Dagger-style factory for RentedVehicleFlexPricingStore: create wraps a ReactiveStorage provider,
 * and get() passes that provider's value to newInstance, which constructs a new store object each
 * call.
 */
package app.pricing

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class RentedVehicleFlexPricingStoreProvider(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<RentedVehicleFlexPricingStore> {

    /**
     * The provider is read here at call time, not when the factory is built.
     */
    override fun get(): RentedVehicleFlexPricingStore = newInstance(reactiveStorage.get())

    companion object {

        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): RentedVehicleFlexPricingStoreProvider =
            RentedVehicleFlexPricingStoreProvider(reactiveStorage)

        fun newInstance(reactiveStorage: ReactiveStorage): RentedVehicleFlexPricingStore =
            RentedVehicleFlexPricingStore(reactiveStorage)
    }
}

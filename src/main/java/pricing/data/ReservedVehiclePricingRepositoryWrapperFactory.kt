/*
 * Dagger factory that builds a ReservedVehiclePricingRepositoryWrapper around the selected-vehicle
 * flex price offer store. get pulls a store from the provider on each call and passes it to
 * createWrapper, so every call returns a new wrapper.
 */
package pricing.data

import dagger.internal.Factory
import javax.inject.Provider
import app.pricing.SelectedVehicleFlexPriceOffersStore

class ReservedVehiclePricingRepositoryWrapperFactory(
    private val pricingRepository: Provider<SelectedVehicleFlexPriceOffersStore>,
) : Factory<ReservedVehiclePricingRepositoryWrapper> {
    override fun get() = createWrapper(pricingRepository = pricingRepository.get())

    companion object {
        // JvmStatic lets Java callers invoke create without going through the Companion reference.
        @JvmStatic
        fun create(pricingRepository: Provider<SelectedVehicleFlexPriceOffersStore>) =
            ReservedVehiclePricingRepositoryWrapperFactory(pricingRepository)

        fun createWrapper(pricingRepository: SelectedVehicleFlexPriceOffersStore): ReservedVehiclePricingRepositoryWrapper = ReservedVehiclePricingRepositoryWrapper(
            pricingRepository = pricingRepository,
        )
    }
}

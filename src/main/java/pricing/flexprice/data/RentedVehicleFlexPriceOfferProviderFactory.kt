/*
 * Builds RentedVehicleFlexPriceOfferProvider instances for Dagger. get() resolves the vehicle
 * source and the flex-pricing store from their providers on each call and passes them to
 * createProvider, which calls the constructor. create only stores the two providers, so nothing is
 * fetched until get() is called.
 */
package pricing.flexprice.data

import dagger.internal.Factory
import app.pricing.RentedVehicleFlexPricingStore
import javax.inject.Provider
import app.vehicle.VehicleLocationSource

class RentedVehicleFlexPriceOfferProviderFactory(
    private val rentedVehicleRepository: Provider<VehicleLocationSource>,
    private val rentedVehiclePricingRepository: Provider<RentedVehicleFlexPricingStore>,
) : Factory<RentedVehicleFlexPriceOfferProvider> {

    /**
     * Each call returns a new provider, whose offerObservable then subscribes to these sources
     * only when it is itself subscribed.
     */
    override fun get(): RentedVehicleFlexPriceOfferProvider =
        createProvider(
            rentedVehicleRepository = rentedVehicleRepository.get(),
            rentedVehiclePricingRepository = rentedVehiclePricingRepository.get()
        )

    companion object {

        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider<VehicleLocationSource>,
            rentedVehiclePricingRepository: Provider<RentedVehicleFlexPricingStore>,
        ): RentedVehicleFlexPriceOfferProviderFactory {
            return RentedVehicleFlexPriceOfferProviderFactory(
                rentedVehicleRepository,
                rentedVehiclePricingRepository
            )
        }

        // Argument order matches the constructor: the vehicle source first, then the pricing
        // store.
        fun createProvider(
            rentedVehicleRepository: VehicleLocationSource,
            rentedVehiclePricingRepository: RentedVehicleFlexPricingStore,
        ): RentedVehicleFlexPriceOfferProvider {
            return RentedVehicleFlexPriceOfferProvider(
                rentedVehicleRepository,
                rentedVehiclePricingRepository
            )
        }
    }
}

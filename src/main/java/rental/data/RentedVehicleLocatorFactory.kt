/*
 * Factory that builds RentedVehicleLocator from three providers of its dependencies.
 */
package rental.data

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import app.location2.LocationListSource
import javax.inject.Provider

class RentedVehicleLocatorFactory(
    private val rentedVehicleRepository: Provider<RentedVehicleRepository2>,
    private val citiesProvider: Provider<LocationListSource>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<RentedVehicleLocator> {

    /**
     * Each call resolves all three providers again and constructs a new locator, because get keeps
     * no cached instance.
     */
    override fun get(): RentedVehicleLocator {
        return newInstance(
            rentedVehicleRepository.get(),citiesProvider.get(),computationScheduler.get()
        )
    }
    companion object Companion {

        /**
         * create only stores the providers, and nothing is resolved until get is called.
         */
        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider<RentedVehicleRepository2>,
            citiesProvider: Provider<LocationListSource>,
            computationScheduler: Provider<Scheduler>
         ): RentedVehicleLocatorFactory = RentedVehicleLocatorFactory(
             rentedVehicleRepository, citiesProvider, computationScheduler
         )

        /**
         * Takes already-resolved dependencies, so callers that hold them can build a locator
         * without going through providers.
         */
        fun newInstance(
            rentedVehicleRepository: RentedVehicleRepository2,
            citiesProvider: LocationListSource,
            computationScheduler: Scheduler
        ): RentedVehicleLocator =
            RentedVehicleLocator(rentedVehicleRepository, citiesProvider, computationScheduler)
    }
}

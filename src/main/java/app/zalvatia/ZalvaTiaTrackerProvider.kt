/*
 * Builds ZalvaTiaTracker instances on demand as a Dagger Factory, resolving each dependency from
 * its javax.inject Provider only when get() runs. create() wraps the providers in a new factory,
 * while createTracker() builds a tracker directly from already resolved dependencies and is what
 * get() delegates to.
 */
package app.zalvatia

import app.info.display.ClockProvider
import app.vehicleinfo.VehicleInfoTimer
import dagger.internal.Factory
import javax.inject.Provider
import pricing.flexprice.data.RentedVehicleFlexPriceOfferProvider
import rental.data.RentedVehicleRepository2

class ZalvaTiaTrackerProvider(private val rentedVehicleRepository: Provider<RentedVehicleRepository2>,
                                    private val rentedVehicleFlexPriceOfferProvider: Provider<RentedVehicleFlexPriceOfferProvider>,
                                    private val userRentalDurationProvider: Provider<VehicleInfoTimer>,
                                    private val clockProvider: Provider<ClockProvider>) : Factory<ZalvaTiaTracker> {

    /**
     * Each call builds a new tracker and therefore a new progressStates pipeline; whether the
     * dependencies are shared between trackers depends on what their Providers return.
     */
    override fun get(): ZalvaTiaTracker {
        return createTracker(rentedVehicleRepository.get(),
                rentedVehicleFlexPriceOfferProvider.get(),
                userRentalDurationProvider.get(),
                clockProvider.get())
    }

    companion object {

        @JvmStatic fun create(rentedVehicleRepository: Provider<RentedVehicleRepository2>,
                              rentedVehicleFlexPriceOfferProvider: Provider<RentedVehicleFlexPriceOfferProvider>,
                              userRentalDurationProvider: Provider<VehicleInfoTimer>,
                              clockProvider: Provider<ClockProvider>) = ZalvaTiaTrackerProvider(rentedVehicleRepository,
                rentedVehicleFlexPriceOfferProvider, userRentalDurationProvider, clockProvider)

        fun createTracker(rentedVehicleRepository: RentedVehicleRepository2,
                          rentedVehicleFlexPriceOfferProvider: RentedVehicleFlexPriceOfferProvider,
                          userRentalDurationProvider: VehicleInfoTimer,
                          clockProvider: ClockProvider) = ZalvaTiaTracker(rentedVehicleRepository,
                rentedVehicleFlexPriceOfferProvider, userRentalDurationProvider, clockProvider)
    }
}

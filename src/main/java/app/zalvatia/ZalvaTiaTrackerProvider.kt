package app.zalvatia

import app.info.display.ClockProvider
import app.vehicleinfo.VehicleInfoTimer
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import pricing.flexprice.data.RentedVehicleFlexPriceOfferProvider
import rental.data.RentedVehicleRepository2

/**
 * Each dependency is resolved only when get() runs.
 */
class ZalvaTiaTrackerProvider(private val rentedVehicleRepository: a_2<RentedVehicleRepository2>,
                                    private val rentedVehicleFlexPriceOfferProvider: a_2<RentedVehicleFlexPriceOfferProvider>,
                                    private val userRentalDurationProvider: a_2<VehicleInfoTimer>,
                                    private val clockProvider: a_2<ClockProvider>) : e_2<ZalvaTiaTracker> {

    /**
     * Every call builds a new tracker, each with its own progressStates stream.
     */
    override fun get(): ZalvaTiaTracker {
        return createTracker(rentedVehicleRepository.get(),
                rentedVehicleFlexPriceOfferProvider.get(),
                userRentalDurationProvider.get(),
                clockProvider.get())
    }

    companion object {

        @JvmStatic fun create(rentedVehicleRepository: a_2<RentedVehicleRepository2>,
                              rentedVehicleFlexPriceOfferProvider: a_2<RentedVehicleFlexPriceOfferProvider>,
                              userRentalDurationProvider: a_2<VehicleInfoTimer>,
                              clockProvider: a_2<ClockProvider>) = ZalvaTiaTrackerProvider(rentedVehicleRepository,
                rentedVehicleFlexPriceOfferProvider, userRentalDurationProvider, clockProvider)

        /**
         * Builds the tracker directly from already-resolved dependencies.
         */
        fun createTracker(rentedVehicleRepository: RentedVehicleRepository2,
                          rentedVehicleFlexPriceOfferProvider: RentedVehicleFlexPriceOfferProvider,
                          userRentalDurationProvider: VehicleInfoTimer,
                          clockProvider: ClockProvider) = ZalvaTiaTracker(rentedVehicleRepository,
                rentedVehicleFlexPriceOfferProvider, userRentalDurationProvider, clockProvider)
    }
}

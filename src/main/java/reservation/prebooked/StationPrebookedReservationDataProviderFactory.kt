/*
 * Dagger-style factory that resolves a RentalStationRepository and a ReservationRepository2 from
 * their Providers and builds a StationPrebookedReservationDataProvider from them.
 */
package reservation.prebooked

import dagger.internal.Factory
import javax.inject.Provider
import reservation2.ReservationRepository2
import roles.stationbased.RentalStationRepository

class StationPrebookedReservationDataProviderFactory(
    private val rentalStationsProvider: Provider<RentalStationRepository>,
    private val reservationRepository: Provider<ReservationRepository2>
) : Factory<StationPrebookedReservationDataProvider> {

    /**
     * Both Providers are resolved on every call, station repository first, and each call returns a
     * newly constructed provider.
     */
    override fun get(): StationPrebookedReservationDataProvider {
        val rentalStationsProvider = rentalStationsProvider.get()
        val reservationRepository = reservationRepository.get()

        return newInstance(rentalStationsProvider, reservationRepository)
    }

    companion object {
        /**
         * create only stores the Providers, and nothing is resolved until get is called.
         */
        @JvmStatic
        fun create(
            rentalStationsProvider: Provider<RentalStationRepository>,
            reservationRepository: Provider<ReservationRepository2>
        ): StationPrebookedReservationDataProviderFactory {
            return StationPrebookedReservationDataProviderFactory(rentalStationsProvider, reservationRepository)
        }

        /**
         * Arguments are passed straight to the constructor, so they must stay in its order, with
         * the station repository first.
         */
        fun newInstance(
            rentalStationsProvider: RentalStationRepository,
            reservationRepository: ReservationRepository2
        ): StationPrebookedReservationDataProvider {
            return StationPrebookedReservationDataProvider(rentalStationsProvider, reservationRepository)
        }
    }
}

package reservation.prebooked

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import reservation2.ReservationRepository2

/**
 * Defers resolving the repository until get(), so each call builds a fresh provider.
 */
class FreeFloatingPrebookedReservationDataProviderFactory(
    private val reservationRepository: Provider3<ReservationRepository2>
) : Factory2<FreeFloatingPrebookedReservationDataProvider> {

    override fun get(): FreeFloatingPrebookedReservationDataProvider {
        val reservationRepository = reservationRepository.get()

        return newInstance(reservationRepository)
    }

    companion object {
        @JvmStatic
        fun create(
            reservationRepository: Provider3<ReservationRepository2>
        ) = FreeFloatingPrebookedReservationDataProviderFactory(reservationRepository)

        /**
         * Builds the provider directly from a resolved repository, skipping the Provider3 lookup.
         */
        fun newInstance(
            reservationRepository: ReservationRepository2
        ) = FreeFloatingPrebookedReservationDataProvider(reservationRepository)
    }
}

/*
 * Dagger-style factory that resolves a ReservationRepository2 from its Provider and builds a
 * FreeFloatingPrebookedReservationDataProvider from it.
 */
package reservation.prebooked

import dagger.internal.Factory
import javax.inject.Provider
import reservation2.ReservationRepository2

class FreeFloatingPrebookedReservationDataProviderFactory(
    private val reservationRepository: Provider<ReservationRepository2>
) : Factory<FreeFloatingPrebookedReservationDataProvider> {

    override fun get(): FreeFloatingPrebookedReservationDataProvider {
        // The Provider is resolved again on every get call, and each call returns a newly
        // constructed provider.
        val reservationRepository = reservationRepository.get()

        return newInstance(reservationRepository)
    }

    companion object {
        /**
         * create only wraps the Provider, and nothing is resolved until get is called.
         */
        @JvmStatic
        fun create(
            reservationRepository: Provider<ReservationRepository2>
        ) = FreeFloatingPrebookedReservationDataProviderFactory(reservationRepository)

        /**
         * Builds the provider directly from a resolved repository, skipping the Provider lookup.
         */
        fun newInstance(
            reservationRepository: ReservationRepository2
        ) = FreeFloatingPrebookedReservationDataProvider(reservationRepository)
    }
}

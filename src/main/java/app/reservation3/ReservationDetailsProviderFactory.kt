/*
 * Implements Dagger's Factory to build ExtendReservationViewModel from six providers. create()
 * only stores the providers, and nothing is resolved before get(). get() then resolves each
 * provider and passes the results, in constructor order, to createDetails, so each call yields a
 * fresh view model.
 */
package app.reservation3

import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider
import reservation.actions.ReservationActions
import reservation2.ReservationRepository2
import melrera.ValbeMexPricing
import app.config.DriverAccountSource

class ReservationDetailsProviderFactory(
    private val reservationInteractor: Provider<ReservationActions>,
    private val reservationRepository: Provider<ReservationRepository2>,
    private val valbeMexPriceOffersProvider: Provider<ValbeMexPricing>,
    private val torbeRoSelection: Provider<DriverAccountSource>,
    private val cow: Provider<CowClient>,
    private val timeoutScheduler: Provider<Scheduler>
) : Factory<ExtendReservationViewModel> {

    /**
     * Providers are resolved in argument order on each call; if one throws, the providers after it
     * are never asked and no view model is built.
     */
    override fun get(): ExtendReservationViewModel {
        return createDetails(
            reservationInteractor.get(),
            reservationRepository.get(),
            valbeMexPriceOffersProvider.get(),
            torbeRoSelection.get(),
            cow.get(),
            timeoutScheduler.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            reservationInteractor: Provider<ReservationActions>,
            reservationRepository: Provider<ReservationRepository2>,
            valbeMexPriceOffersProvider: Provider<ValbeMexPricing>,
            torbeRoSelection: Provider<DriverAccountSource>,
            cow: Provider<CowClient>,
            timeoutScheduler: Provider<Scheduler>
        ) = ReservationDetailsProviderFactory(
            reservationInteractor, reservationRepository,
            valbeMexPriceOffersProvider, torbeRoSelection,
            cow, timeoutScheduler
        )

        /**
         * Lets callers that already hold all six dependencies build the view model without
         * wrapping them in providers; each argument, including timeoutScheduler, is passed
         * straight to the constructor.
         */
        fun createDetails(
            reservationInteractor: ReservationActions,
            reservationRepository: ReservationRepository2,
            valbeMexPriceOffersProvider: ValbeMexPricing,
            torbeRoSelection: DriverAccountSource,
            cow: CowClient,
            timeoutScheduler: Scheduler
        ): ExtendReservationViewModel = ExtendReservationViewModel(
            reservationInteractor,
            reservationRepository,
            valbeMexPriceOffersProvider,
            torbeRoSelection,
            cow,
            timeoutScheduler
        )

    }
}

/*
 * Dagger-style factory that builds a ReservationTypeCountdownInteractor from five dependencies:
 * the reservation repository, locale helper, clock provider, feature toggles and a scheduler.
 * create only stores the providers and resolves nothing. Each get resolves all five providers and
 * constructs a new interactor.
 */
package app.reservation.di

import app.info.display.ClockProvider
import app.info.display.LocaleHelper
import io.reactivex.rxjava3.core.Scheduler
import app.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider
import reservation2.ReservationRepository2 as ReservationRepository

class ReservationFactory(
    private val reservationRepository: Provider<ReservationRepository>,
    private val localeProvider: Provider<LocaleHelper>,
    private val clockProvider: Provider<ClockProvider>,
    private val featureToggles: Provider<FeatureToggles>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<ReservationTypeCountdownInteractor> {
    /**
     * Providers are read in constructor order on every call, so any provider that builds objects
     * may build a new one each time.
     */
    override fun get(): ReservationTypeCountdownInteractor = newInstance(
        reservationRepository.get(),
        localeProvider.get(),
        clockProvider.get(),
        featureToggles.get(),
        computationScheduler.get()
    )

    companion object Creator {
        // JvmStatic makes create callable as a static method from Java.
        @JvmStatic
        fun create(
            reservationRepository: Provider<ReservationRepository>,
            localeProvider: Provider<LocaleHelper>,
            clockProvider: Provider<ClockProvider>,
            featureToggles: Provider<FeatureToggles>,
            computationScheduler: Provider<Scheduler>
        ): ReservationFactory = ReservationFactory(
            reservationRepository,
            localeProvider,
            clockProvider,
            featureToggles,
            computationScheduler
        )

        // Passes the arguments positionally, in the same order that get supplies them.
        fun newInstance(
            reservationRepository: ReservationRepository,
            localeProvider: LocaleHelper,
            clockProvider: ClockProvider,
            featureToggles: FeatureToggles,
            computationScheduler: Scheduler
        ): ReservationTypeCountdownInteractor =
            ReservationTypeCountdownInteractor(
                reservationRepository,
                localeProvider,
                clockProvider,
                featureToggles,
                computationScheduler
            )
    }
}

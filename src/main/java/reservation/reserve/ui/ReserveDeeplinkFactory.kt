/*
 * Supplies ReserveDeeplink instances to the injection graph from five providers: analytics, the
 * nearest-vehicle monitor, the reservation presenter, the country source and the main-thread
 * scheduler. get() resolves all five eagerly and forwards them through newReserveDeeplink.
 * create() only wraps the providers and resolves nothing.
 */
package reservation.reserve.ui

import app.config.AnalyticsTracker
import app.location3.CountrySource
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import reservation.actions.NearestVehicleMonitor

class ReserveDeeplinkFactory(
    private val analytics: Provider<AnalyticsTracker>,
    private val reserveClosestVehicleInteractor: Provider<NearestVehicleMonitor>,
    private val reservationPresenter: Provider<ReservationPresenter>,
    private val currentCountryProvider: Provider<CountrySource>,
    private val mainThread: Provider<Scheduler>
) : Factory<ReserveDeeplink> {

    /**
     * Unlike ReservationPresenterFactory, this factory wraps no dependency in a Lazy. Every get()
     * therefore asks the ReservationPresenter provider for a presenter, along with the other four
     * values.
     */
    override fun get(): ReserveDeeplink {
        return newReserveDeeplink(
            analytics.get(),
            reserveClosestVehicleInteractor.get(),
            reservationPresenter.get(),
            currentCountryProvider.get(),
            mainThread.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            reserveClosestVehicleInteractor: Provider<NearestVehicleMonitor>,
            reservationPresenter: Provider<ReservationPresenter>,
            currentCountryProvider: Provider<CountrySource>,
            mainThread: Provider<Scheduler>
        ): ReserveDeeplinkFactory {
            return ReserveDeeplinkFactory(
                analytics,
                reserveClosestVehicleInteractor,
                reservationPresenter,
                currentCountryProvider,
                mainThread
            )
        }

        /**
         * Arguments pass straight to the ReserveDeeplink constructor in the same order. get() uses
         * this path, and it can also build an instance without any providers.
         */
        fun newReserveDeeplink(
            analytics: AnalyticsTracker,
            reserveClosestVehicleInteractor: NearestVehicleMonitor,
            reservationPresenter: ReservationPresenter,
            currentCountryProvider: CountrySource,
            mainThread: Scheduler
        ): ReserveDeeplink {
            return ReserveDeeplink(
                analytics,
                reserveClosestVehicleInteractor,
                reservationPresenter,
                currentCountryProvider,
                mainThread
            )
        }
    }
}

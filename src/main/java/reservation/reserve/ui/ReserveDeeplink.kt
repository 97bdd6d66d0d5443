/*
 * Handles the reserve deeplink by offering a vehicle from the monitor's farVehicles stream for
 * reservation. When the action arrives, it records analytics and waits for a vehicle and the
 * current country. It then shows a confirmation dialog for them, and on confirmation reserves the
 * vehicle through ReservationPresenter.
 */
package reservation.reserve.ui

import reservation.actions.NearestVehicleMonitor
import android.content.Intent
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import deeplink.DeeplinkHandler
import io.reactivex.rxjava3.functions.BiFunction
import app.location3.CountrySource
import location.countries.Country
import provider.vehicle.VehicleWithDistance
import rx.extensions.filterNotEmpty as filterNotNull
import rx.observers.subscribeStrictly as strictSubscribe
import tuples.PairFactory

@Injectable
class ReserveDeeplink(
    private val analytics: AnalyticsTracker,
    private val reserveClosestVehicleInteractor: NearestVehicleMonitor,
    private val reservationPresenter: ReservationPresenter,
    private val currentCountryProvider: CountrySource,
    private val mainThread: Scheduler
) : DeeplinkHandler {

    override fun DeeplinkHandler.Registrar.onCreate() {
        // The intent's contents are ignored; only the action name selects this handler.
        register("ACTION_RESERVE") { _: Intent ->
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.TooltipDismissed)

            // combineLatest waits for a first vehicle and a non-null country, and only that first
            // pair is taken, so one confirmation dialog opens per deeplink.
            val vehicleWithCountry = Observable.combineLatest(
                reserveClosestVehicleInteractor.farVehicles,
                currentCountryProvider.observe().filterNotNull(),
                BiFunction { vehicle: VehicleWithDistance, currentCountry: Country ->
                    PairFactory.create(vehicle, currentCountry)
                }
            )
                .take(1)
                .observeOn(mainThread)

            vehicleWithCountry
                .strictSubscribe {
                        ReserveDeeplinkConfirmation.show(
                            context,
                            it.first,
                            it.second
                        ) {
                            // The reservation result is then handled by ReservationPresenter's own
                            // state subscription.
                            reservationPresenter.selectVehicle(it.first.vehicle)
                        }.autoDismiss("ReserveDeeplinkConfirmation")
                }.autoDispose("ReserveDeeplinkConfirmation")
            // Refresh is requested after subscribing, so a vehicle emitted in response is not
            // missed even if the stream does not replay.
            reserveClosestVehicleInteractor.refresh()
        }
    }
}

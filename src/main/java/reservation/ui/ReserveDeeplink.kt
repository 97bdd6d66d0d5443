package reservation.ui

import cs.ReserveClosestVehicleInteractor
import deeplink.Deeplink
import lh.ActivityComponent
import ps.Analytics
import ps.Analytics.AnalyticsEvent
import rx.extensions.unwrap
import rx.observers.subscribeStrictly
import sk.o_2
import sk.v_2
import ts.CurrentCountryProvider

@ActivityComponent
class ReserveDeeplink(
  private val analytics: Analytics,
  private val reserveClosestVehicleInteractor: ReserveClosestVehicleInteractor,
  private val reservationPresenter: ReservationPresenter,
  private val currentCountryProvider: CurrentCountryProvider,
  private val mainThread: v_2
) : Deeplink {

  /**
   * The deeplink action string differs from the constant's name; links must use the string value.
   */
  override fun Deeplink.Registry.onCreate() {
    register(ACTION_RESERVE_CLOSEST) {
      analytics.track(AnalyticsEvent.ReserveClosestVehicleDeeplink)
      // The dialog waits until both a closest vehicle and a country are known, because the
      // distance is formatted for the country. Only that first pair is taken, so one dialog opens
      // per deeplink.
      val combined = o_2.e2(
        reserveClosestVehicleInteractor.observeClosestVehicle(),
        currentCountryProvider.observe().unwrap(),
        ::Pair
      )
        .take(1)
        .P0(mainThread)
      addDisposable(
        combined.subscribeStrictly { vehicleAndCountry ->
          showDialog(
            ReserveDeeplinkConfirmation.show(context, vehicleAndCountry.first, vehicleAndCountry.second) {
              // Reserving only starts when the user confirms.
              reservationPresenter.reserve(vehicleAndCountry.first.vehicle)
            },
            "ReserveDeeplinkConfirmation"
          )
        },
        "ReserveDeeplinkConfirmation"
      )

      // The request is made after subscribing, so the result cannot be emitted before the dialog
      // subscription exists.
      reserveClosestVehicleInteractor.requestClosestVehicle()
    }
  }

  private companion object {
    const val ACTION_RESERVE_CLOSEST = "ACTION_RESERVE"
  }

}

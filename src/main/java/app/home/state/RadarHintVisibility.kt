/*
 * Decides whether the radar hint should be shown, as a shared Boolean stream gated by the RADAR
 * feature toggle. While the toggle is on, buildVisibility reads the stored time of the last hint.
 * If at least an hour has passed, it combines seven conditions and emits true only when all of
 * them hold; otherwise it emits nothing. recordHintTime stores the current time for that expiry
 * check, and triggerHint pushes true into the relay, which forces the combined result to false.
 */
package app.home.state

import app.privilor.DriverStateObserver
import app.reservation.ReservationProvider
import account.notifications.data.AccountNotification
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import connectivity.NetworkConnectivityProvider
import cow.driver.incoming.DriverState
import app.config.AccountNotificationSource
import app.config.FeatureToggles
import io.reactivex.rxjava3.functions.Function
import dagger.Reusable
import vehicle2.NearestVehicleDataSource
import provider.vehicle.VehicleWithDistance
import reservation.model.Reservation
import rx.extensions.shareReplay
import rx.model.Optional
import storage.SharedPreferenceWrapper
import toggle.data.Feature
import java.util.Date
import java.util.concurrent.TimeUnit

@Reusable
class RadarHintVisibility(
  private val featureTogglesProvider: FeatureToggles,
  private val nearestVehicleProvider: NearestVehicleDataSource,
  private val networkConnectivityProvider: NetworkConnectivityProvider,
  private val reservationProvider: ReservationProvider,
  private val cowDriverStateRepository: DriverStateObserver,
  private val sharedPreferenceWrapper: SharedPreferenceWrapper,
  private val distanceToCurrentLocationProvider: DistanceToCurrentLocation,
  private val accountNotificationsProvider: AccountNotificationSource
) {
  /**
   * Starts false, so the inverted flag lets the combination pass until triggerHint pushes true.
   */
  private val hintRelay = BehaviorRelay.createDefault(false)
  val visibility: Observable<Boolean> = Observable.defer {
    // switchMap drops the current visibility stream whenever the toggle value changes; when
    // disabled it switches to never(), so no further values are emitted.
    featureTogglesProvider.isEnabled(Feature.RADAR).switchMap {
      if (it) buildVisibility() else Observable.never()
    }
  }.shareReplay()

  /**
   * The stored time is read once per subscription; a missing value defaults to 0, which the expiry
   * check treats as expired.
   */
  private fun buildVisibility() = Observable.just(sharedPreferenceWrapper.getLong(
      LAST_RADAR_HINT_TIMESTAMP, 0L
  )).map(HintExpiredCheck).switchMap { hintExpired ->
    if (hintExpired) {
      // Resets the relay on each fresh evaluation so that an earlier triggerHint does not keep the
      // hint hidden.
      hintRelay.accept(false)
      // The hint is visible only while every condition holds.
      Observable.combineLatest(
          nearestVehicleProvider.observe().map(VehicleFarCheck),
          networkConnectivityProvider.connectedState,
          reservationProvider.getReservations().map(NoActiveReservationCheck),
          cowDriverStateRepository.observeDriverState().map(IdleDriverCheck),
          distanceToCurrentLocationProvider.distance.map(DistanceWithinRangeCheck),
          accountNotificationsProvider.observe().map(EmptyNotificationsCheck),
          hintRelay.map(BooleanInverter)
      ) { vehicleFar, connected, noReservation, driverIsIdle, closeToCurrentLocation, notificationsEmpty, userHasNotDismissedHint ->
        listOf(
            vehicleFar,
            connected,
            noReservation,
            driverIsIdle,
            closeToCurrentLocation,
            notificationsEmpty,
            userHasNotDismissedHint
        ).all { it }
      }
    } else {
      // When the hint was shown less than an hour ago, this inner stream completes without values,
      // so no visibility value is emitted for this subscription.
      Observable.empty()
    }
  }

  fun recordHintTime() {
    sharedPreferenceWrapper.putLong(LAST_RADAR_HINT_TIMESTAMP, Date().time)
  }

  fun triggerHint() {
    hintRelay.accept(true)
  }

  companion object {
    private const val LAST_RADAR_HINT_TIMESTAMP = "LAST_RADAR_HINT_TIMESTAMP"

    private object HintExpiredCheck : Function<Long, Boolean> {
      /**
       * Example: a hint stored 59 minutes ago gives 3,540,000 < 3,600,000 and is not expired; at
       * exactly 60 minutes it is.
       */
      override fun apply(t: Long) = Date().time - t >= TimeUnit.HOURS.toMillis(1)
    }

    private object VehicleFarCheck : Function<VehicleWithDistance, Boolean> {
      /**
       * Strictly greater: a nearest vehicle at exactly 600 counts as near and hides the hint.
       */
      override fun apply(t: VehicleWithDistance) = t.distance > 600.0f
    }

    private object NoActiveReservationCheck : Function<Optional<Reservation>, Boolean> {
      /**
       * component1 unwraps the optional; an absent value means no reservation.
       */
      override fun apply(t: Optional<Reservation>) = t.component1() == null
    }

    private object IdleDriverCheck : Function<DriverState, Boolean> {
      /**
       * UNDEFINED is accepted alongside IDLE, so an unknown driver state does not hide the hint.
       */
      override fun apply(
        t: DriverState
      ) = t == DriverState.IDLE || t == DriverState.UNDEFINED
    }

    private object DistanceWithinRangeCheck : Function<Float, Boolean> {
      /**
       * Strict bound: a distance of 15,000 or more hides the hint.
       */
      override fun apply(t: Float) = t < 15_000
    }

    private object EmptyNotificationsCheck : Function<List<AccountNotification>, Boolean> {
      override fun apply(t: List<AccountNotification>) = t.isEmpty()
    }

    private object BooleanInverter : Function<Boolean, Boolean> {
      override fun apply(t: Boolean) = !t
    }
  }
}

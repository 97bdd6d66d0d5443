/*
 * Ties a storage-clearing rule to the app lifecycle. onForeground subscribes to a combination of
 * the offline driver state and the vehicle list. onBackground disposes and drops that
 * subscription, so the rule is checked only while the app is in the foreground.
 */
package torretix

import cow.cow_client.offline_driver_state.CacheableOfflineDriverStateProvider
import cow.offlinedriverstate.OfflineDriverState
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import provider.vehicle.VehicleProvider
import app.damage.reporting.TorreTixStorage
import rx.observers.subscribeStrictly

@Singleton
class TorreTixCacheCleaner(
  private val offlineDriverStateProvider: CacheableOfflineDriverStateProvider,
  private val vehicleProvider: VehicleProvider,
  private val repository: TorreTixStorage
) : AppLifecycleListener {
  private var subscription: Disposable? = null

  override fun onForeground() {
    // Clears stored damage reports once the driver is idle and no vehicle is reserved
    val activeRental = Observable.combineLatest(
      offlineDriverStateProvider.observeRepositoryValue
        .map { it is OfflineDriverState.Idle },
      vehicleProvider.vehicles.map { it.any { vehicle -> vehicle.reservation != null } },
      BiFunction<Boolean, Boolean, Unit> { isIdle, hasReservation ->
        if (isIdle && !hasReservation) {
          // combineLatest reruns this check on every emission from either source once both have
          // emitted, so clear can be called several times while the condition holds.
          repository.clear()
        }
      }
    )

    subscription = activeRental.subscribeStrictly()
  }

  override fun onBackground() {
    subscription?.dispose()
    // Resetting to null makes a second onBackground call a no-op.
    subscription = null
  }
}

package torretix

import cow.cow_client.offline_driver_state.CacheableOfflineDriverStateProvider
import cow.offlinedriverstate.OfflineDriverState
import javax.inject.Singleton as Provides
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.functions.BiFunction as b_2
import io.reactivex.rxjava3.disposables.Disposable as c_2
import lifecycle.AppLifecycleListener
import provider.vehicle.VehicleProvider
import app.damage.reporting.TorreTixStorage
import rx.observers.subscribeStrictly

@Provides
class TorreTixCacheCleaner(
  private val offlineDriverStateProvider: CacheableOfflineDriverStateProvider,
  private val vehicleProvider: VehicleProvider,
  private val repository: TorreTixStorage
) : AppLifecycleListener {
  private var subscription: c_2? = null

  /**
   * Each foreground starts a new subscription; onBackground must dispose it first to avoid running
   * two at once.
   */
  override fun onForeground() {
    // Clears stored damage reports once the driver is idle and no vehicle is reserved
    val activeRental = o_2.combineLatest(
      offlineDriverStateProvider.observeRepositoryValue
        .map { it is OfflineDriverState.Idle },
      vehicleProvider.vehicles.map { it.any { vehicle -> vehicle.reservation != null } },
      b_2<Boolean, Boolean, Unit> { isIdle, hasReservation ->
        if (isIdle && !hasReservation) {
          // Runs on every combined emission where both conditions hold, so clear may be called
          // repeatedly.
          repository.clear()
        }
      }
    )

    subscription = activeRental.subscribeStrictly()
  }

  override fun onBackground() {
    // Disposing stops clearing while the app is in the background.
    subscription?.dispose()
    subscription = null
  }
}

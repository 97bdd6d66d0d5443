/*
 * Checks which device requirements for a rental are unmet and streams that list to subscribers.
 * The chain runs one evaluation on subscription, then another on each refresh(), on the
 * computation scheduler, and drops any result equal to the previous one.
 */
package trip.preconditions

import app.config.BluetoothController
import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.location.source.GpsController
import privacy.permissions.BlePermissionChecker
import rx.extensions.shareLatest
import trip.preconditions.RentalPrecondition.BLUETOOTH
import trip.preconditions.RentalPrecondition.BLUETOOTH_PERMISSIONS
import trip.preconditions.RentalPrecondition.LOCATIONS
import trip.preconditions.RentalPrecondition.LOCATION_PERMISSION

@Injectable
class RentalPreconditionsProvider(
  private val userLocationAccess: GpsController,
  private val bluetoothService: BluetoothController,
  private val permissions: BlePermissionChecker,
  private val computationScheduler: Scheduler
) {

  // Each emission triggers a new evaluation of the preconditions
  private val relay = PublishRelay.create<Unit>()

  /**
   * Deferred so the chain is built on first subscription, then shared through shareLatest() so all callers
   * see the same evaluations.
   */
  private val preconditions = Observable
    .defer {
      relay.startWithItem(Unit)
        .observeOn(computationScheduler)
        .map { computePreconditions() }
        .distinctUntilChanged()
    }
    .shareLatest()

  fun getPreconditions(): Observable<List<RentalPrecondition>> {
    return preconditions
  }

  /**
   * A PublishRelay drops anything sent before a subscription exists, but startWithItem still
   * triggers an evaluation when a subscriber arrives.
   */
  fun refresh() {
    relay.accept(Unit)
  }

  /**
   * The order is fixed: location permission, location services, BLE permissions, Bluetooth. For
   * example, with location and Bluetooth both switched off the result is [LOCATIONS, BLUETOOTH],
   * and an empty list means every check passed.
   */
  private fun computePreconditions(): List<RentalPrecondition> {
    return mutableListOf<RentalPrecondition>().apply {
      if (!permissions.hasFineLocationPermission()) this.add(LOCATION_PERMISSION)
      if (!userLocationAccess.isEnabled()) this.add(LOCATIONS)
      if (!permissions.hasBlePermissions()) this.add(BLUETOOTH_PERMISSIONS)
      if (!isBluetoothEnabled()) this.add(BLUETOOTH)
    }
  }

  private fun isBluetoothEnabled() = bluetoothService.isEnabled()

}

/*
 * While started, keeps one registered BLE client handle in step with the app's foreground state
 * and the offline rented vehicle. Foreground and vehicle streams are combined into a
 * ConnectionAction, and repeated actions are dropped. Each remaining action switches to a handle
 * source: the BMW SDK, the connected device, or an empty value. On every emission the stored
 * handle is deactivated and a new client is registered in the shared handle repository.
 */
package trip.ble

import javax.inject.Singleton
import vehicle2.BleConnectionSource
import io.reactivex.rxjava3.core.Observable
import foreground.ForegroundStateProvider
import framework.Startable
import dagger.Lazy
import app.vehicle.OfflineRentedVehicleRepository
import rental.data.RentedVehicle
import rx.model.Optional
import rx.observers.subscribeStrictly
import trip.bmw.BmwSdkRepository
import vehicle.HardwareVersion

@Singleton
public class InRentalBleConnectionSupervisor constructor(
  private val inRentalBleConnectionHandleRepository: InRentalBleConnectionHandleRepository,
  private val bmwSdkRepository: BmwSdkRepository,
  private val vehicleConnection: Lazy<BleConnectionSource>,
  private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
  private val foregroundStateProvider: ForegroundStateProvider
) : Startable {
  /**
   * switchMap drops the previous inner stream on each new foreground and vehicle pair, so a
   * pending HW43 connection watch stops as soon as the app leaves the foreground.
   */
  private fun createConnectionActions(): Observable<ConnectionAction> =
      Observable.combineLatest(foregroundStateProvider.observeForeground(),
      offlineRentedVehicleRepository.observe()) { isForeground: Boolean, vehicle: Optional<RentedVehicle> ->
      Pair(isForeground, vehicle)
  }.switchMap { (isEnabled, rentedVehicle) ->
          val vehicle = rentedVehicle.value
          // Checks run in order: background or no vehicle deactivate first. HW43 without a vehicle
          // code falls through to Deactivate, and so does any other hardware version.
          when {
            !isEnabled -> Observable.just(ConnectionAction.Deactivate)
            vehicle == null -> Observable.just(ConnectionAction.Deactivate)
            vehicle.hardwareVersion == HardwareVersion.HW42 -> Observable.just(ConnectionAction.ActivateForHw42)
            vehicle.hardwareVersion == HardwareVersion.HW43 && vehicle.vehicleCode != null -> observeActivation()
          else -> Observable.just(ConnectionAction.Deactivate)
          }
      }

  /**
   * Follows the live connection state. For example, true gives ActivateForHw43 and false gives
   * Deactivate.
   */
  private fun observeActivation(): Observable<ConnectionAction> =
      vehicleConnection.`get`().isConnected().map { enable ->
          if (enable) ConnectionAction.ActivateForHw43 else ConnectionAction.Deactivate
      }

  override fun start() {
    // distinctUntilChanged stops a repeated action, such as Deactivate from background and then
    // from a missing vehicle, from re-subscribing and registering again.
    createConnectionActions().distinctUntilChanged().switchMap { action ->
      when (action) {
        ConnectionAction.ActivateForHw42 -> bmwSdkRepository.observeSdk()
        ConnectionAction.ActivateForHw43 -> vehicleConnection.`get`().getConnectedDevice()
        ConnectionAction.Deactivate -> Observable.just(Optional.empty())
      }
    }.subscribeStrictly { (handle) ->
      // Release the previous client before registering a new one.
      inRentalBleConnectionHandleRepository.handle?.deactivate()
      // The Optional is destructured into its value. Deactivate's empty Optional leaves the stored
      // handle null after the old one is released.
      inRentalBleConnectionHandleRepository.handle = handle?.registerClient("inRental")
    }
  }

  private enum class ConnectionAction {
    Deactivate,
    ActivateForHw43,
    ActivateForHw42
  }
}

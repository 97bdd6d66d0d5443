package trip.ble

import javax.inject.Singleton as Provides
import vehicle2.BleConnectionSource
import io.reactivex.rxjava3.core.Observable as o_2
import foreground.ForegroundStateProvider
import framework.Startable
import dagger.Lazy as a_2
import app.vehicle.OfflineRentedVehicleRepository
import rental.data.RentedVehicle
import rx.model.Optional
import rx.observers.subscribeStrictly
import trip.bmw.BmwSdkRepository
import vehicle.HardwareVersion

@Provides
public class InRentalBleConnectionSupervisor constructor(
  private val inRentalBleConnectionHandleRepository: InRentalBleConnectionHandleRepository,
  private val bmwSdkRepository: BmwSdkRepository,
  private val vehicleConnection: a_2<BleConnectionSource>,
  private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
  private val foregroundStateProvider: ForegroundStateProvider
) : Startable {
  /**
   * Combines foreground state with the offline rented vehicle and maps each pair to a stream of
   * actions. The switch drops the previous inner stream whenever either input changes.
   */
  private fun createConnectionActions(): o_2<ConnectionAction> =
      o_2.combineLatest(foregroundStateProvider.observeForeground(),
      offlineRentedVehicleRepository.observe()) { isForeground: Boolean, vehicle: Optional<RentedVehicle> ->
      Pair(isForeground, vehicle)
  }.switchMap { (isEnabled, rentedVehicle) ->
          val vehicle = rentedVehicle.value
          when {
            !isEnabled -> o_2.just(ConnectionAction.Deactivate)
            vehicle == null -> o_2.just(ConnectionAction.Deactivate)
            // HW42 needs no live connection state, so it activates straight away.
            vehicle.hardwareVersion == HardwareVersion.HW42 -> o_2.just(ConnectionAction.ActivateForHw42)
            // HW43 is activated only when there is a vehicle code; otherwise it deactivates.
            vehicle.hardwareVersion == HardwareVersion.HW43 && vehicle.vehicleCode != null -> observeActivation()
          else -> o_2.just(ConnectionAction.Deactivate)
          }
      }

  private fun observeActivation(): o_2<ConnectionAction> =
      vehicleConnection.`get`().isConnected().map { enable ->
          if (enable) ConnectionAction.ActivateForHw43 else ConnectionAction.Deactivate
      }

  override fun start() {
    // Duplicate actions are dropped, so the same connection is not reopened. Switching cancels the
    // previous connection stream when the action changes.
    createConnectionActions().distinctUntilChanged().switchMap { action ->
      when (action) {
        ConnectionAction.ActivateForHw42 -> bmwSdkRepository.observeSdk()
        ConnectionAction.ActivateForHw43 -> vehicleConnection.`get`().getConnectedDevice()
        ConnectionAction.Deactivate -> o_2.just(Optional.empty())
      }
    }.subscribeStrictly { (handle) ->
      // Release the previous client before registering a new one.
      inRentalBleConnectionHandleRepository.handle?.deactivate()
      // A null handle leaves the repository empty after the old client has been deactivated.
      inRentalBleConnectionHandleRepository.handle = handle?.registerClient("inRental")
    }
  }

  private enum class ConnectionAction {
    Deactivate,
    ActivateForHw43,
    ActivateForHw42
  }
}

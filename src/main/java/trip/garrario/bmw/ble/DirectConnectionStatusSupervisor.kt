/*
 * Keeps the ConnectionStateStore in step with the direct BLE connection state of the current
 * offline rented vehicle. start follows the repository's vehicle stream and switches on hardware
 * version. HW42 uses the BMW SDK's state stream, HW43 uses the connected device from the BLE
 * connection source, and any other version or no vehicle gives Unsupported. switchMap drops the
 * previous vehicle's inner stream on each change, and repeated states are filtered out before each
 * write to the store.
 */
package trip.garrario.bmw.ble

import io.reactivex.rxjava3.core.Observable
import framework.Startable
import dagger.Lazy
import javax.inject.Singleton
import app.vehicle.OfflineRentedVehicleRepository
import rx.model.Optional
import rx.observers.subscribeStrictly as subscribeStrict
import trip.ble.BleConnection
import trip.ble.ConnectionState
import trip.ble.ConnectionStateStore
import trip.bmw.BmwSdkRepository
import vehicle.HardwareVersion
import vehicle2.BleConnectionSource

@Singleton
class DirectConnectionStatusSupervisor(
    private val vehicleConnection: Lazy<BleConnectionSource>,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val directCarConnectionStatusRepository: ConnectionStateStore,
    private val bmwSdkRepository: BmwSdkRepository
) : Startable {

    /**
     * The subscription returned by subscribeStrict is not kept, so each call to start adds another
     * independent subscription writing to the same store.
     */
    override fun start() {
        offlineRentedVehicleRepository
            .observe()
            .distinctUntilChanged()
            .switchMap { (vehicle) ->
                when (vehicle?.hardwareVersion) {
                    HardwareVersion.HW42 -> observeHw42ConnectionState()
                    HardwareVersion.HW43 -> observeHw43ConnectionState()
                    else -> Observable.just(ConnectionState.Unsupported)
                }
            }
            .distinctUntilChanged()
            .subscribeStrict { connectionState ->
                directCarConnectionStatusRepository.setState(connectionState)
            }
    }

    private fun observeHw42ConnectionState(): Observable<ConnectionState> {
        return bmwSdkRepository.switchOnSdk(Observable.just(ConnectionState.Unsupported)) { bmwSdk ->
            bmwSdk.observeState()
        }
    }

    /**
     * Lazy.get resolves the BLE source only when an HW43 vehicle first appears, and later calls
     * reuse it. switchMap makes a newly connected device replace the previous device's state
     * stream.
     */
    private fun observeHw43ConnectionState(): Observable<ConnectionState> {
        return vehicleConnection.get().getConnectedDevice()
            .switchMap(ConnectionStateMapper)
    }

    // Falls back to Unsupported while there is no BLE connection or it reports no state stream.
    private object ConnectionStateMapper : (Optional<out BleConnection>) -> Observable<ConnectionState> by { (connection) ->
        connection
            ?.observeState()
            ?: Observable.just(ConnectionState.Unsupported)
    }
}

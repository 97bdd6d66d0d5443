package trip.garrario.bmw.ble

import fa.o_2
import framework.Startable
import app.inject.a_2
import p8.b_2
import app.vehicle.OfflineRentedVehicleRepository
import rx.model.Optional
import rx.observers.subscribeStrict
import trip.ble.BleConnection
import trip.ble.ConnectionState
import trip.ble.ConnectionStateStore
import trip.bmw.BmwSdkRepository
import vehicle.HardwareVersion
import vehicleconnection.BleConnectionSource

@b_2
class DirectConnectionStatusSupervisor(
    private val vehicleConnection: a_2<BleConnectionSource>,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val directCarConnectionStatusRepository: ConnectionStateStore,
    private val bmwSdkRepository: BmwSdkRepository
) : Startable {

    /**
     * Publishes one connection state for the offline rented vehicle; the source depends on its
     * hardware version, and every other version, or no vehicle, yields Unsupported.
     */
    override fun start() {
        offlineRentedVehicleRepository
            .observe()
            .L()
            .A1 { (vehicle) ->
                when (vehicle?.hardwareVersion) {
                    HardwareVersion.HW42 -> observeHw42ConnectionState()
                    // HW43 reads state from the shared BLE connection source instead of the vendor
                    // SDK.
                    HardwareVersion.HW43 -> observeHw43ConnectionState()
                    else -> o_2.E0(ConnectionState.Unsupported)
                }
            }
            .L()
            .subscribeStrict { connectionState ->
                directCarConnectionStatusRepository.setState(connectionState)
            }
    }

    /**
     * Emits Unsupported while no SDK is available, so the store is never left without a value.
     */
    private fun observeHw42ConnectionState(): o_2<ConnectionState> {
        return bmwSdkRepository.switchOnSdk(o_2.E0(ConnectionState.Unsupported)) { bmwSdk ->
            bmwSdk.observeConnectionState()
        }
    }

    /**
     * The connection source is fetched lazily on first use, so vehicles without HW43 never resolve
     * it.
     */
    private fun observeHw43ConnectionState(): o_2<ConnectionState> {
        return vehicleConnection.get().connection
            .A1(ConnectionStateMapper)
    }

    // Falls back to Unsupported while there is no BLE connection or it reports no state stream.
    private object ConnectionStateMapper : (Optional<out BleConnection>) -> o_2<ConnectionState> by { (connection) ->
        connection
            ?.connectionState
            ?: o_2.E0(ConnectionState.Unsupported)
    }
}

package trip.garrario.bmw.ble

import h7.d_2
import h7.e_2
import app.vehicle.OfflineRentedVehicleRepository
import trip.ble.ConnectionStateStore
import trip.bmw.BmwSdkRepository
import vehicleconnection.BleConnectionSource

/**
 * Builds a supervisor from providers, resolving every dependency except the BLE connection source
 * at each get.
 */
class DirectConnectionStatusSupervisorFactory(
    private val vehicleConnection: qa.a_2<BleConnectionSource>,
    private val offlineRentedVehicleRepository: qa.a_2<OfflineRentedVehicleRepository>,
    private val directCarConnectionStatusRepository: qa.a_2<ConnectionStateStore>,
    private val bmwSdkRepository: qa.a_2<BmwSdkRepository>,
) : e_2<DirectConnectionStatusSupervisor> {
    /**
     * Each call returns a new supervisor instance; the BLE source is passed on wrapped by d_2.b
     * rather than resolved, so the supervisor decides when to get it.
     */
    override fun get() = newSupervisor(
        vehicleConnection = d_2.b(vehicleConnection),
        offlineRentedVehicleRepository = offlineRentedVehicleRepository.get(),
        directCarConnectionStatusRepository = directCarConnectionStatusRepository.get(),
        bmwSdkRepository = bmwSdkRepository.get()
    )

    companion object {
        @JvmStatic
        fun create(
            vehicleConnection: qa.a_2<BleConnectionSource>,
            offlineRentedVehicleRepository: qa.a_2<OfflineRentedVehicleRepository>,
            directCarConnectionStatusRepository: qa.a_2<ConnectionStateStore>,
            bmwSdkRepository: qa.a_2<BmwSdkRepository>
        ) = DirectConnectionStatusSupervisorFactory(
            vehicleConnection,
            offlineRentedVehicleRepository,
            directCarConnectionStatusRepository,
            bmwSdkRepository
        )

        // Direct construction path for callers that already hold the dependencies; the BLE source
        // must still be supplied as a provider.
        fun newSupervisor(
            vehicleConnection: g7.a_2<BleConnectionSource>,
            offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
            directCarConnectionStatusRepository: ConnectionStateStore,
            bmwSdkRepository: BmwSdkRepository
        ) = DirectConnectionStatusSupervisor(
            vehicleConnection = vehicleConnection,
            offlineRentedVehicleRepository = offlineRentedVehicleRepository,
            directCarConnectionStatusRepository = directCarConnectionStatusRepository,
            bmwSdkRepository = bmwSdkRepository
        )
    }
}

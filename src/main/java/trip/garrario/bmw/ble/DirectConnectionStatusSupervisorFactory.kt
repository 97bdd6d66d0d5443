/*
 * A Dagger-style factory that builds DirectConnectionStatusSupervisor from four providers. create
 * only wraps the providers in a factory. get resolves the repository, store and SDK providers at
 * call time, wraps the BLE provider with DoubleCheck.lazy, and passes all four to newSupervisor.
 * newSupervisor simply calls the supervisor's constructor.
 */
package trip.garrario.bmw.ble

import dagger.internal.DoubleCheck
import dagger.internal.Factory
import app.vehicle.OfflineRentedVehicleRepository
import trip.ble.ConnectionStateStore
import trip.bmw.BmwSdkRepository
import vehicle2.BleConnectionSource

/**
 * The providers are stored unresolved, and only get calls them, so building the factory triggers
 * no injection.
 */
class DirectConnectionStatusSupervisorFactory(
    private val vehicleConnection: javax.inject.Provider<BleConnectionSource>,
    private val offlineRentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleRepository>,
    private val directCarConnectionStatusRepository: javax.inject.Provider<ConnectionStateStore>,
    private val bmwSdkRepository: javax.inject.Provider<BmwSdkRepository>,
) : Factory<DirectConnectionStatusSupervisor> {
    /**
     * Each call returns a new supervisor instance; the BLE source is passed on wrapped by DoubleCheck.b
     * rather than resolved, so the supervisor decides when to get it.
     */
    override fun get() = newSupervisor(
        vehicleConnection = DoubleCheck.lazy(vehicleConnection),
        offlineRentedVehicleRepository = offlineRentedVehicleRepository.get(),
        directCarConnectionStatusRepository = directCarConnectionStatusRepository.get(),
        bmwSdkRepository = bmwSdkRepository.get()
    )

    companion object {
        // The annotation exposes create as a static method to Java callers. newSupervisor has no
        // such annotation, so Java reaches it through the Companion object.
        @JvmStatic
        fun create(
            vehicleConnection: javax.inject.Provider<BleConnectionSource>,
            offlineRentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleRepository>,
            directCarConnectionStatusRepository: javax.inject.Provider<ConnectionStateStore>,
            bmwSdkRepository: javax.inject.Provider<BmwSdkRepository>
        ) = DirectConnectionStatusSupervisorFactory(
            vehicleConnection,
            offlineRentedVehicleRepository,
            directCarConnectionStatusRepository,
            bmwSdkRepository
        )

        // This calls the constructor directly, so the class's @Singleton annotation has no effect
        // here. Sharing one supervisor depends on how callers use get.
        fun newSupervisor(
            vehicleConnection: dagger.Lazy<BleConnectionSource>,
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

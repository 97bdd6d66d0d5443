package trip.ble

import foreground.ForegroundStateProvider
import dagger.Lazy
import app.vehicle.OfflineRentedVehicleRepository
import vehicle2.BleConnectionSource
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import javax.inject.Provider as Provider3
import trip.bmw.BmwSdkRepository

class InRentalBleConnectionSupervisorFactory(
        private val inRentalBleConnectionHandleRepository: Provider3<InRentalBleConnectionHandleRepository>,
        private val bmwSdkRepository: Provider3<BmwSdkRepository>,
        private val vehicleConnection: Provider3<BleConnectionSource>,
        private val offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
        private val foregroundStateProvider: Provider3<ForegroundStateProvider>
)
	: Factory2<InRentalBleConnectionSupervisor>
{
	override fun get(): InRentalBleConnectionSupervisor
	{
        // All other dependencies are resolved eagerly on every get call, so each call yields a new
        // supervisor with whatever those providers return.
        val handleRepository = inRentalBleConnectionHandleRepository.get()
        val bmwSdkRepository = this.bmwSdkRepository.get()
        // The connection source is wrapped lazily, so it is not resolved when the supervisor is
        // built, only when the supervisor first asks for it.
        val vehicleConnection = Providers.lazy(this.vehicleConnection)
        val offlineRentedVehicleRepository = this.offlineRentedVehicleRepository.get()
        val foregroundState = foregroundStateProvider.get()
        return newSupervisor(handleRepository,
                bmwSdkRepository,
                vehicleConnection,
                offlineRentedVehicleRepository,
                foregroundState)
	}

	companion object
	{
		@JvmStatic fun create(
                inRentalBleConnectionHandleRepository: Provider3<InRentalBleConnectionHandleRepository>,
                bmwSdkRepository: Provider3<BmwSdkRepository>,
                vehicleConnection: Provider3<BleConnectionSource>,
                offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
                foregroundStateProvider: Provider3<ForegroundStateProvider>)
				: InRentalBleConnectionSupervisorFactory
		{
			return InRentalBleConnectionSupervisorFactory(
                    inRentalBleConnectionHandleRepository,
                    bmwSdkRepository,
                    vehicleConnection,
                    offlineRentedVehicleRepository,
                    foregroundStateProvider)
		}

		// Takes already resolved dependencies, so callers outside the provider graph can build a
		// supervisor directly.
		fun newSupervisor(
                inRentalBleConnectionHandleRepository: InRentalBleConnectionHandleRepository,
                bmwSdkRepository: BmwSdkRepository,
                vehicleConnection: Lazy<BleConnectionSource>,
                offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
                foregroundStateProvider: ForegroundStateProvider)
				: InRentalBleConnectionSupervisor
		{
			return InRentalBleConnectionSupervisor(
                    inRentalBleConnectionHandleRepository,
                    bmwSdkRepository,
                    vehicleConnection,
                    offlineRentedVehicleRepository,
                    foregroundStateProvider
            )
		}
	}
}

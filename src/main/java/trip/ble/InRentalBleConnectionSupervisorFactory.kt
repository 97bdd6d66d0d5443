/*
 * Dagger factory that assembles an InRentalBleConnectionSupervisor from five providers. get
 * resolves four dependencies at once but wraps the BleConnectionSource provider in a Lazy, so that
 * source is only fetched when the supervisor first asks for it. The static create only stores
 * providers in a new factory. Both get and direct callers end in newSupervisor, which is the plain
 * constructor call.
 */
package trip.ble

import foreground.ForegroundStateProvider
import dagger.Lazy
import app.vehicle.OfflineRentedVehicleRepository
import vehicle2.BleConnectionSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import trip.bmw.BmwSdkRepository

/**
 * Holds providers rather than instances, so nothing is resolved until get is called, and each get
 * call resolves them again.
 */
class InRentalBleConnectionSupervisorFactory(
        private val inRentalBleConnectionHandleRepository: Provider<InRentalBleConnectionHandleRepository>,
        private val bmwSdkRepository: Provider<BmwSdkRepository>,
        private val vehicleConnection: Provider<BleConnectionSource>,
        private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
        private val foregroundStateProvider: Provider<ForegroundStateProvider>
)
	: Factory<InRentalBleConnectionSupervisor>
{
	override fun get(): InRentalBleConnectionSupervisor
	{
        val handleRepository = inRentalBleConnectionHandleRepository.get()
        val bmwSdkRepository = this.bmwSdkRepository.get()
        // DoubleCheck.lazy keeps the first value it obtains, so repeated Lazy.get calls inside one
        // supervisor return the same source; each factory get makes a new Lazy.
        val vehicleConnection = DoubleCheck.lazy(this.vehicleConnection)
        val offlineRentedVehicleRepository = this.offlineRentedVehicleRepository.get()
        val foregroundState = foregroundStateProvider.get()
        // Arguments are positional and must stay in the constructor's order, since several are
        // passed through without named parameters.
        return newSupervisor(handleRepository,
                bmwSdkRepository,
                vehicleConnection,
                offlineRentedVehicleRepository,
                foregroundState)
	}

	companion object
	{
		@JvmStatic fun create(
                inRentalBleConnectionHandleRepository: Provider<InRentalBleConnectionHandleRepository>,
                bmwSdkRepository: Provider<BmwSdkRepository>,
                vehicleConnection: Provider<BleConnectionSource>,
                offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
                foregroundStateProvider: Provider<ForegroundStateProvider>)
				: InRentalBleConnectionSupervisorFactory
		{
			return InRentalBleConnectionSupervisorFactory(
                    inRentalBleConnectionHandleRepository,
                    bmwSdkRepository,
                    vehicleConnection,
                    offlineRentedVehicleRepository,
                    foregroundStateProvider)
		}

		// Takes already resolved instances, so a supervisor can be built without providers, for
		// example with hand-made dependencies.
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

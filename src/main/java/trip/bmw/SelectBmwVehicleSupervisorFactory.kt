/*
 * Builds SelectBmwVehicleSupervisor instances for dependency injection from four providers. get()
 * resolves each provider when it runs and passes the results to newSupervisor, which calls the
 * supervisor constructor with them in the same order. create only wraps the providers in a new
 * factory without resolving them. The factory keeps no state besides its providers, and every
 * get() yields a new supervisor.
 */
package trip.bmw

import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.GarraRioInteractor
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.bmw.VinHolder

class SelectBmwVehicleSupervisorFactory constructor(private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
                                                    private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
                                                    private val explicitBmwSdkRequestInteractor: Provider<ExplicitBmwSdkRequestInteractor>,
                                                    private val desiredBmwSdkVinRepository: Provider<VinHolder>
) :
    Factory<SelectBmwVehicleSupervisor> {
    /**
     * The interactor is resolved here on each call, so supervisors share one VIN relay only if
     * that provider returns the same instance every time.
     */
    override fun get(): SelectBmwVehicleSupervisor {
        return newSupervisor(userInGarraRioFlowProvider.get(), offlineRentedVehicleRepository.get(), explicitBmwSdkRequestInteractor.get(), desiredBmwSdkVinRepository.get())
    }

    companion object {
        @JvmStatic
        fun create(userInGarraRioFlowProvider: Provider<GarraRioInteractor>, offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
                   explicitBmwSdkRequestInteractor: Provider<ExplicitBmwSdkRequestInteractor>, desiredBmwSdkVinRepository: Provider<VinHolder>): SelectBmwVehicleSupervisorFactory {
            return SelectBmwVehicleSupervisorFactory(userInGarraRioFlowProvider, offlineRentedVehicleRepository, explicitBmwSdkRequestInteractor, desiredBmwSdkVinRepository)
        }

        fun newSupervisor(userInGarraRioFlowProvider: GarraRioInteractor, offlineRentedVehicleRepository:
        OfflineRentedVehicleRepository, explicitBmwSdkRequestInteractor: ExplicitBmwSdkRequestInteractor, desiredBmwSdkVinRepository: VinHolder): SelectBmwVehicleSupervisor {
            return SelectBmwVehicleSupervisor(userInGarraRioFlowProvider, offlineRentedVehicleRepository, explicitBmwSdkRequestInteractor, desiredBmwSdkVinRepository)
        }
    }
}

package trip.bmw

import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.GarraRioInteractor
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import trip.garrario.bmw.VinHolder

/**
 * Builds a SelectBmwVehicleSupervisor. The explicit request interactor it receives must be the
 * same instance that requesters use, or their VINs never reach it.
 */
class SelectBmwVehicleSupervisorFactory constructor(private val userInGarraRioFlowProvider: Provider3<GarraRioInteractor>,
                                                    private val offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
                                                    private val explicitBmwSdkRequestInteractor: Provider3<ExplicitBmwSdkRequestInteractor>,
                                                    private val desiredBmwSdkVinRepository: Provider3<VinHolder>
) :
    Factory2<SelectBmwVehicleSupervisor> {
    /**
     * Resolves all four providers on every call and returns a new supervisor each time.
     */
    override fun get(): SelectBmwVehicleSupervisor {
        return newSupervisor(userInGarraRioFlowProvider.get(), offlineRentedVehicleRepository.get(), explicitBmwSdkRequestInteractor.get(), desiredBmwSdkVinRepository.get())
    }

    companion object {
        @JvmStatic
        fun create(userInGarraRioFlowProvider: Provider3<GarraRioInteractor>, offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
                   explicitBmwSdkRequestInteractor: Provider3<ExplicitBmwSdkRequestInteractor>, desiredBmwSdkVinRepository: Provider3<VinHolder>): SelectBmwVehicleSupervisorFactory {
            return SelectBmwVehicleSupervisorFactory(userInGarraRioFlowProvider, offlineRentedVehicleRepository, explicitBmwSdkRequestInteractor, desiredBmwSdkVinRepository)
        }

        /**
         * Builds from resolved instances; the arguments pass through in constructor order.
         */
        fun newSupervisor(userInGarraRioFlowProvider: GarraRioInteractor, offlineRentedVehicleRepository:
        OfflineRentedVehicleRepository, explicitBmwSdkRequestInteractor: ExplicitBmwSdkRequestInteractor, desiredBmwSdkVinRepository: VinHolder): SelectBmwVehicleSupervisor {
            return SelectBmwVehicleSupervisor(userInGarraRioFlowProvider, offlineRentedVehicleRepository, explicitBmwSdkRequestInteractor, desiredBmwSdkVinRepository)
        }
    }
}

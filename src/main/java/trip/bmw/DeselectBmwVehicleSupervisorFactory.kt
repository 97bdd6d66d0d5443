/*
 * Builds DeselectBmwVehicleSupervisor instances for dependency injection from seven providers.
 * get() resolves every provider when it runs and hands the results to newSupervisor, which passes
 * them to the supervisor constructor in the same order. The companion create only wraps the
 * providers in a new factory without resolving any of them, so no dependency is touched until
 * get() is called. The factory keeps no state besides its providers, and each get() builds a fresh
 * supervisor.
 */
package trip.bmw

import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.GarraRioInteractor
import app.webview.login.LoginStateObservable
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.bmw.VinHolder

class DeselectBmwVehicleSupervisorFactory constructor(private val cowClient: Provider<CowClient>, private val loggedIn: Provider<LoginStateObservable>,
                                                      private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
                                                      private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
                                                      private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
                                                      private val desiredBmwSdkVinRepository: Provider<VinHolder>, private val startupScheduler: Provider<Scheduler>) :
    Factory<DeselectBmwVehicleSupervisor> {
    /**
     * Each call resolves all seven providers again and returns a new supervisor, so any sharing of
     * dependencies between supervisors depends on what the providers return.
     */
    override fun get(): DeselectBmwVehicleSupervisor {
        return newSupervisor(cowClient.get(), loggedIn.get(), offlineRentedVehicleRepository.get(), cowDriverStateRepository.get(), userInGarraRioFlowProvider.get(),
            desiredBmwSdkVinRepository.get(), startupScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(cowClient: Provider<CowClient>, loggedIn: Provider<LoginStateObservable>,
                   offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>, cowDriverStateRepository: Provider<CowDriverStateRepository>,
                   userInGarraRioFlowProvider: Provider<GarraRioInteractor>, desiredBmwSdkVinRepository: Provider<VinHolder>,
                   startupScheduler: Provider<Scheduler>): DeselectBmwVehicleSupervisorFactory {
            return DeselectBmwVehicleSupervisorFactory(cowClient, loggedIn, offlineRentedVehicleRepository, cowDriverStateRepository, userInGarraRioFlowProvider,
                desiredBmwSdkVinRepository, startupScheduler)
        }

        /**
         * Works without providers, for callers that already hold resolved dependencies, and adds
         * no logic beyond calling the constructor directly.
         */
        fun newSupervisor(cowClient: CowClient, loggedIn: LoginStateObservable, offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
                          cowDriverStateRepository: CowDriverStateRepository, userInGarraRioFlowProvider: GarraRioInteractor,
                          desiredBmwSdkVinRepository: VinHolder, startupScheduler: Scheduler): DeselectBmwVehicleSupervisor {
            return DeselectBmwVehicleSupervisor(cowClient, loggedIn, offlineRentedVehicleRepository, cowDriverStateRepository, userInGarraRioFlowProvider,
                desiredBmwSdkVinRepository, startupScheduler)
        }
    }
}

/*
 * Dagger factory that builds FetchRssiSupervisor from four providers. create only wraps the
 * providers without resolving them. Each get call resolves every provider and passes the results
 * to newInstance, which calls the constructor.
 */
package trip.garrario.bmw.ble.rssi

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.GarraRioInteractor
import trip.bmw.BmwSdkRepository

class FetchRssiSupervisorFactory(
    private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
    private val bmwSdkRepository: Provider<BmwSdkRepository>,
    private val fetchedRssiRepository: Provider<FetchedRssiRepository>,
    private val timerScheduler: Provider<Scheduler>,
) : Factory<FetchRssiSupervisor> {
    /**
     * The factory itself caches nothing, so each call constructs a separate supervisor.
     */
    override fun get(): FetchRssiSupervisor {
        return newInstance(
            userInGarraRioFlowProvider.get(),
            bmwSdkRepository.get(),
            fetchedRssiRepository.get(),
            timerScheduler.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
            bmwSdkRepository: Provider<BmwSdkRepository>,
            fetchedRssiRepository: Provider<FetchedRssiRepository>,
            timerScheduler: Provider<Scheduler>,
        ): FetchRssiSupervisorFactory = FetchRssiSupervisorFactory(
            userInGarraRioFlowProvider,
            bmwSdkRepository,
            fetchedRssiRepository,
            timerScheduler,
        )

        /**
         * Arguments go to the constructor in the same order: interactor, SDK repository, RSSI
         * repository, scheduler.
         */
        fun newInstance(
            userInGarraRioFlowProvider: GarraRioInteractor,
            bmwSdkRepository: BmwSdkRepository,
            fetchedRssiRepository: FetchedRssiRepository,
            timerScheduler: Scheduler,
        ): FetchRssiSupervisor = FetchRssiSupervisor(
            userInGarraRioFlowProvider,
            bmwSdkRepository,
            fetchedRssiRepository,
            timerScheduler,
        )
    }
}

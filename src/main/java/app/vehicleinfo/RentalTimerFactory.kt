/*
 * Supplies a VehicleInfoTimer to the dependency graph from five providers: the connectivity
 * monitor, the clock, the offline rented-vehicle storage, the CowClient and a Scheduler. The
 * static create wraps those providers in a factory. get() resolves each provider and hands the
 * instances to createRentalTimer, which passes them in order to the VehicleInfoTimer constructor.
 * Nothing is cached here, so each get() call builds a separate timer.
 */
package app.vehicleinfo

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory
import offline.unlock.OfflineRentedVehicleStorage
import javax.inject.Provider
import trip.RentalConnectivityMonitor

class RentalTimerFactory(
    private val rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>,
    private val clockProvider: Provider<ClockProvider>,
    private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleStorage>,
    private val cowClient: Provider<CowClient>,
    private val timerScheduler: Provider<Scheduler>
) : Factory<VehicleInfoTimer> {
    /**
     * Every provider is resolved again on each call, so each timer gets whatever instances the
     * providers return at that moment.
     */
    override fun get(): VehicleInfoTimer {
        return Companion.createRentalTimer(rentalConnectivityModeProvider.get(), clockProvider.get(), offlineRentedVehicleRepository.get(), cowClient.get(), timerScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(
            rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>,
            clockProvider: Provider<ClockProvider>,
            offlineRentedVehicleRepository: Provider<OfflineRentedVehicleStorage>,
            cowClient: Provider<CowClient>,
            timerScheduler: Provider<Scheduler>
        ): RentalTimerFactory {
            return RentalTimerFactory(
                rentalConnectivityModeProvider,
                clockProvider,
                offlineRentedVehicleRepository,
                cowClient,
                timerScheduler
            )
        }

        /**
         * This builds a timer straight from instances that are already resolved, skipping the
         * providers.
         */
        fun createRentalTimer(
            rentalConnectivityModeProvider: RentalConnectivityMonitor,
            clockProvider: ClockProvider,
            offlineRentedVehicleRepository: OfflineRentedVehicleStorage,
            cowClient: CowClient,
            timerScheduler: Scheduler
        ): VehicleInfoTimer {
            return VehicleInfoTimer(
                rentalConnectivityModeProvider,
                clockProvider,
                offlineRentedVehicleRepository,
                cowClient,
                timerScheduler
            )
        }
    }
}

package app.vehicleinfo

import app.info.display.ClockProvider
import concurrency.Scheduler
import cow.cow_client.CowClient
import factories.Factory2
import offline.unlock.OfflineRentedVehicleStorage
import providers.Provider3
import trip.RentalConnectivityMonitor

/**
 * Factory2 that builds a fresh VehicleInfoTimer on every get(), resolving each dependency from its
 * provider at that moment.
 */
class RentalTimerFactory(
    private val rentalConnectivityModeProvider: Provider3<RentalConnectivityMonitor>,
    private val clockProvider: Provider3<ClockProvider>,
    private val offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleStorage>,
    private val cowClient: Provider3<CowClient>,
    private val timerScheduler: Provider3<Scheduler>
) : Factory2<VehicleInfoTimer> {
    /**
     * Each call pulls all five providers again, so a timer never shares dependencies cached by an
     * earlier call unless the providers themselves return shared instances.
     */
    override fun get(): VehicleInfoTimer {
        return Companion.createRentalTimer(rentalConnectivityModeProvider.get(), clockProvider.get(), offlineRentedVehicleRepository.get(), cowClient.get(), timerScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(
            rentalConnectivityModeProvider: Provider3<RentalConnectivityMonitor>,
            clockProvider: Provider3<ClockProvider>,
            offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleStorage>,
            cowClient: Provider3<CowClient>,
            timerScheduler: Provider3<Scheduler>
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
         * Argument order must match the VehicleInfoTimer constructor; every parameter is passed
         * through unchanged and in the same position.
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

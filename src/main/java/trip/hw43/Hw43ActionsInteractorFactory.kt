package trip.hw43

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import hw43connection.Hw43VehicleConnectionManagerRepository
import javax.inject.Provider as Provider3
import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.TripProvider as RentalConnectivityModeProvider
import singletons.InversBluetoothSdkRepository
import app.stopover.timer.StopoverTimeController
import trip.ble.BleVehicleAuditor

public class Hw43ActionsInteractorFactory(
    rentalConnectivityModeProvider: Provider3<RentalConnectivityModeProvider>,
    rentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
    bleActionAuditSender: Provider3<BleVehicleAuditor>,
    inversBluetoothSdkRepository: Provider3<InversBluetoothSdkRepository>,
    hw43VehicleConnectionManagerRepository: Provider3<Hw43VehicleConnectionManagerRepository>,
    stopoverMemoryRepository: Provider3<StopoverTimeController>,
    clockProvider: Provider3<ClockProvider>,
    timeoutScheduler: Provider3<Scheduler>
) : Factory2<Hw43ActionsInteractor> {
    private val rentalConnectivityModeProvider: Provider3<RentalConnectivityModeProvider> =
        rentalConnectivityModeProvider
    private val rentedVehicleRepositoryProvider: Provider3<OfflineRentedVehicleRepository> =
        rentedVehicleRepository
    private val bleActionAuditSenderProvider: Provider3<BleVehicleAuditor> =
        bleActionAuditSender
    private val inversBluetoothSdkRepositoryProvider: Provider3<InversBluetoothSdkRepository> =
        inversBluetoothSdkRepository
    private val hw43VehicleConnectionManagerRepositoryProvider: Provider3<Hw43VehicleConnectionManagerRepository> =
        hw43VehicleConnectionManagerRepository
    private val stopoverMemoryRepositoryProvider: Provider3<StopoverTimeController> =
        stopoverMemoryRepository
    private val clockProviderProvider: Provider3<ClockProvider> = clockProvider
    private val timeoutSchedulerProvider: Provider3<Scheduler> = timeoutScheduler

    /**
     * Every dependency is resolved eagerly on each get(). Unlike the LFlow factory, nothing here
     * is wrapped in Lazy, so creating the interactor instantiates all eight providers.
     */
    override fun get(): Hw43ActionsInteractor = createInteractor(
        rentalConnectivityModeProvider.get(),
        rentedVehicleRepositoryProvider.get(),
        bleActionAuditSenderProvider.get(),
        inversBluetoothSdkRepositoryProvider.get(),
        hw43VehicleConnectionManagerRepositoryProvider.get(),
        stopoverMemoryRepositoryProvider.get(),
        clockProviderProvider.get(),
        timeoutSchedulerProvider.get()
    )

    public companion object {
        // Static entry point for generated or Java callers. The argument order must match the
        // constructor, because several parameters are repositories whose types differ but whose
        // roles are easy to swap.
        @JvmStatic
        public fun create(
            rentalConnectivityModeProvider: Provider3<RentalConnectivityModeProvider>,
            rentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
            bleActionAuditSender: Provider3<BleVehicleAuditor>,
            inversBluetoothSdkRepository: Provider3<InversBluetoothSdkRepository>,
            hw43VehicleConnectionManagerRepository: Provider3<Hw43VehicleConnectionManagerRepository>,
            stopoverMemoryRepository: Provider3<StopoverTimeController>,
            clockProvider: Provider3<ClockProvider>,
            timeoutScheduler: Provider3<Scheduler>
        ): Hw43ActionsInteractorFactory = Hw43ActionsInteractorFactory(
            rentalConnectivityModeProvider,
            rentedVehicleRepository,
            bleActionAuditSender,
            inversBluetoothSdkRepository,
            hw43VehicleConnectionManagerRepository,
            stopoverMemoryRepository,
            clockProvider,
            timeoutScheduler
        )

        // Positional arguments are forwarded in the same order the Hw43ActionsInteractor
        // constructor declares them. Reordering either side without the other silently mismatches
        // only where the types coincide, so compilation catches most but not every mistake.
        public fun createInteractor(
            rentalConnectivityModeProvider: RentalConnectivityModeProvider,
            rentedVehicleRepository: OfflineRentedVehicleRepository,
            bleActionAuditSender: BleVehicleAuditor,
            inversBluetoothSdkRepository: InversBluetoothSdkRepository,
            hw43VehicleConnectionManagerRepository: Hw43VehicleConnectionManagerRepository,
            stopoverMemoryRepository: StopoverTimeController,
            clockProvider: ClockProvider,
            timeoutScheduler: Scheduler
        ): Hw43ActionsInteractor = Hw43ActionsInteractor(
            rentalConnectivityModeProvider,
            rentedVehicleRepository,
            bleActionAuditSender,
            inversBluetoothSdkRepository,
            hw43VehicleConnectionManagerRepository,
            stopoverMemoryRepository,
            clockProvider,
            timeoutScheduler
        )
    }
}

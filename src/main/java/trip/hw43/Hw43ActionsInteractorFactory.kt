/*
 * Dagger-style factory that assembles a Hw43ActionsInteractor from eight providers: rental
 * connectivity mode, the offline rented vehicle, BLE audit sending, the Bluetooth SDK, the HW43
 * connection manager, stopover timing, a clock and a scheduler. The constructor only stores the
 * providers, and nothing is resolved until get() runs. get() then pulls one instance from each
 * provider and passes them, in a fixed order, to createInteractor, which calls the interactor
 * constructor. The static create and createInteractor entry points let other code build the
 * factory or the interactor directly, without a provider graph.
 */
package trip.hw43

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import hw43connection.Hw43VehicleConnectionManagerRepository
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.TripProvider as RentalConnectivityModeProvider
import singletons.InversBluetoothSdkRepository
import app.stopover.timer.StopoverTimeController
import trip.ble.BleVehicleAuditor

public class Hw43ActionsInteractorFactory(
    rentalConnectivityModeProvider: Provider<RentalConnectivityModeProvider>,
    rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    bleActionAuditSender: Provider<BleVehicleAuditor>,
    inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>,
    hw43VehicleConnectionManagerRepository: Provider<Hw43VehicleConnectionManagerRepository>,
    stopoverMemoryRepository: Provider<StopoverTimeController>,
    clockProvider: Provider<ClockProvider>,
    timeoutScheduler: Provider<Scheduler>
) : Factory<Hw43ActionsInteractor> {
    /**
     * The type here is the aliased TripProvider import, not a separate class.
     */
    private val rentalConnectivityModeProvider: Provider<RentalConnectivityModeProvider> =
        rentalConnectivityModeProvider
    private val rentedVehicleRepositoryProvider: Provider<OfflineRentedVehicleRepository> =
        rentedVehicleRepository
    private val bleActionAuditSenderProvider: Provider<BleVehicleAuditor> =
        bleActionAuditSender
    private val inversBluetoothSdkRepositoryProvider: Provider<InversBluetoothSdkRepository> =
        inversBluetoothSdkRepository
    private val hw43VehicleConnectionManagerRepositoryProvider: Provider<Hw43VehicleConnectionManagerRepository> =
        hw43VehicleConnectionManagerRepository
    private val stopoverMemoryRepositoryProvider: Provider<StopoverTimeController> =
        stopoverMemoryRepository
    private val clockProviderProvider: Provider<ClockProvider> = clockProvider
    private val timeoutSchedulerProvider: Provider<Scheduler> = timeoutScheduler

    /**
     * Each call resolves all eight providers again and builds a fresh interactor; whether the
     * dependencies themselves are shared depends on how each provider is scoped.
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
        // @JvmStatic exposes create as a static method on the class for Java callers, in addition
        // to the companion path.
        @JvmStatic
        public fun create(
            rentalConnectivityModeProvider: Provider<RentalConnectivityModeProvider>,
            rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            bleActionAuditSender: Provider<BleVehicleAuditor>,
            inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>,
            hw43VehicleConnectionManagerRepository: Provider<Hw43VehicleConnectionManagerRepository>,
            stopoverMemoryRepository: Provider<StopoverTimeController>,
            clockProvider: Provider<ClockProvider>,
            timeoutScheduler: Provider<Scheduler>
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

        // Arguments are passed by position in the constructor's order; keep this list, the
        // constructor call and get() aligned when adding or removing a dependency.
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

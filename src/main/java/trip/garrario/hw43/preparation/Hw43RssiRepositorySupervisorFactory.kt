/*
 * Supplies Hw43RssiRepositorySupervisor objects to a Dagger graph. The class stores nine providers
 * and leaves all resolution to get(). get() reads each provider once per call and forwards the
 * values through newInstance into the supervisor constructor. create() and the constructor take
 * the same arguments in the same order, so either can wire the factory. newInstance() skips
 * providers entirely when the instances already exist.
 */
package trip.garrario.hw43.preparation

import app.config.ErrorHandler
import app.config.VehicleActionStatus
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import app.location2.CurrentLocationSource
import javax.inject.Provider
import app.rssi.DeviceRssiSource
import app.rssi.SignalStateRelay
import app.vehicle.GarraRioInteractor

/**
 * Builds Hw43RssiRepositorySupervisor from nine providers. ioScheduler and timeoutScheduler have
 * the same type Scheduler, so swapping them compiles cleanly and only shows up at runtime.
 */
class Hw43RssiRepositorySupervisorFactory(
    private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
    private val macValidator: Provider<MacValidator>,
    private val hw43SignalStrengthProvider: Provider<DeviceRssiSource>,
    private val hw43SignalStrengthRepository: Provider<SignalStateRelay>,
    private val currentCityRepository: Provider<CurrentLocationSource>,
    private val mockedData: Provider<VehicleActionStatus>,
    private val crashLogs: Provider<ErrorHandler>,
    private val ioScheduler: Provider<Scheduler>,
    private val timeoutScheduler: Provider<Scheduler>
) : Factory<Hw43RssiRepositorySupervisor> {
    /**
     * Every call builds a new supervisor, and all nine providers are resolved before construction
     * starts. A provider that throws therefore stops the call before any supervisor exists.
     */
    override fun get(): Hw43RssiRepositorySupervisor = newInstance(
        userInGarraRioFlowProvider.get(),
        macValidator.get(),
        hw43SignalStrengthProvider.get(),
        hw43SignalStrengthRepository.get(),
        currentCityRepository.get(),
        mockedData.get(),
        crashLogs.get(),
        ioScheduler.get(),
        timeoutScheduler.get()
    )

    companion object {

        // Only wraps the nine providers without calling get() on any of them, so creating the
        // factory needs none of the dependencies to exist yet.
        @JvmStatic
        fun create(
            userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
            macValidator: Provider<MacValidator>,
            hw43SignalStrengthProvider: Provider<DeviceRssiSource>,
            hw43SignalStrengthRepository: Provider<SignalStateRelay>,
            currentCityRepository: Provider<CurrentLocationSource>,
            mockedData: Provider<VehicleActionStatus>,
            crashLogs: Provider<ErrorHandler>,
            ioScheduler: Provider<Scheduler>,
            timeoutScheduler: Provider<Scheduler>
        ): Hw43RssiRepositorySupervisorFactory = Hw43RssiRepositorySupervisorFactory(
            userInGarraRioFlowProvider,
            macValidator,
            hw43SignalStrengthProvider,
            hw43SignalStrengthRepository,
            currentCityRepository,
            mockedData,
            crashLogs,
            ioScheduler,
            timeoutScheduler
        )

        // The two Scheduler arguments are told apart only by position: the eighth becomes
        // ioScheduler and the ninth becomes timeoutScheduler in the supervisor constructor.
        @JvmStatic
        fun newInstance(
            userInGarraRioFlowProvider: GarraRioInteractor,
            macValidator: MacValidator,
            hw43SignalStrengthProvider: DeviceRssiSource,
            hw43SignalStrengthRepository: SignalStateRelay,
            currentCityRepository: CurrentLocationSource,
            mockedData: VehicleActionStatus,
            crashLogs: ErrorHandler,
            ioScheduler: Scheduler,
            timeoutScheduler: Scheduler
        ): Hw43RssiRepositorySupervisor = Hw43RssiRepositorySupervisor(
            userInGarraRioFlowProvider,
            macValidator,
            hw43SignalStrengthProvider,
            hw43SignalStrengthRepository,
            currentCityRepository,
            mockedData,
            crashLogs,
            ioScheduler,
            timeoutScheduler
        )
    }
}

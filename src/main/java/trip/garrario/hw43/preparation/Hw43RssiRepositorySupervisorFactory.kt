package trip.garrario.hw43.preparation

import app.config.ErrorHandler
import app.config.VehicleActionStatus
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import app.location2.CurrentLocationSource
import javax.inject.Provider as a_2
import app.rssi.DeviceRssiSource
import app.rssi.SignalStateRelay
import app.vehicle.GarraRioInteractor

/**
 * Builds Hw43RssiRepositorySupervisor from nine providers. ioScheduler and timeoutScheduler have
 * the same type v_2, so swapping them compiles cleanly and only shows up at runtime.
 */
class Hw43RssiRepositorySupervisorFactory(
    private val userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
    private val macValidator: a_2<MacValidator>,
    private val hw43SignalStrengthProvider: a_2<DeviceRssiSource>,
    private val hw43SignalStrengthRepository: a_2<SignalStateRelay>,
    private val currentCityRepository: a_2<CurrentLocationSource>,
    private val mockedData: a_2<VehicleActionStatus>,
    private val crashLogs: a_2<ErrorHandler>,
    private val ioScheduler: a_2<v_2>,
    private val timeoutScheduler: a_2<v_2>
) : e_2<Hw43RssiRepositorySupervisor> {
    /**
     * Resolves all nine providers on every call and returns a fresh supervisor each time, so no
     * instance is shared between calls.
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

        // Stores the providers untouched, so nothing is resolved until get() is called.
        @JvmStatic
        fun create(
            userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
            macValidator: a_2<MacValidator>,
            hw43SignalStrengthProvider: a_2<DeviceRssiSource>,
            hw43SignalStrengthRepository: a_2<SignalStateRelay>,
            currentCityRepository: a_2<CurrentLocationSource>,
            mockedData: a_2<VehicleActionStatus>,
            crashLogs: a_2<ErrorHandler>,
            ioScheduler: a_2<v_2>,
            timeoutScheduler: a_2<v_2>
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

        // Arguments are passed straight through in constructor order. Keep ioScheduler before
        // timeoutScheduler here and at every call site, since the types cannot catch a mix-up.
        @JvmStatic
        fun newInstance(
            userInGarraRioFlowProvider: GarraRioInteractor,
            macValidator: MacValidator,
            hw43SignalStrengthProvider: DeviceRssiSource,
            hw43SignalStrengthRepository: SignalStateRelay,
            currentCityRepository: CurrentLocationSource,
            mockedData: VehicleActionStatus,
            crashLogs: ErrorHandler,
            ioScheduler: v_2,
            timeoutScheduler: v_2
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

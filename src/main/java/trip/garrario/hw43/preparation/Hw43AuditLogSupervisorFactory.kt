package trip.garrario.hw43.preparation

import app.info.display.ClockProvider
import cow.cow_client.CowClient
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.rssi.SignalStateRelay
import trip.garrario.GarraRioAuditLogger
import userLocation.UserLocationStreams
import app.vehicle.GarraRioInteractor

/**
 * Builds Hw43AuditLogSupervisor from seven providers held by this object. Each dependency is
 * fetched from its provider only when get() runs, never at construction.
 */
class Hw43AuditLogSupervisorFactory(
    private val cowClient: a_2<CowClient>,
    private val clockProvider: a_2<ClockProvider>,
    private val userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
    private val userLocationProvider: a_2<UserLocationStreams>,
    private val garraRioAuditLogger: a_2<GarraRioAuditLogger>,
    private val hw43SignalStrengthRepository: a_2<SignalStateRelay>,
    private val timeoutScheduler: a_2<v_2>
) : e_2<Hw43AuditLogSupervisor> {
    /**
     * Every call resolves all seven providers again and returns a new supervisor, so callers that
     * need one shared instance must cache it themselves.
     */
    override fun get(): Hw43AuditLogSupervisor =
        newInstance(
            cowClient.get(),
            clockProvider.get(),
            userInGarraRioFlowProvider.get(),
            userLocationProvider.get(),
            garraRioAuditLogger.get(),
            hw43SignalStrengthRepository.get(),
            timeoutScheduler.get()
        )

    companion object {

        // Wraps the seven providers without resolving any of them, so building the factory never
        // creates a dependency.
        @JvmStatic
        fun create(
            cowClient: a_2<CowClient>,
            clockProvider: a_2<ClockProvider>,
            userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
            userLocationProvider: a_2<UserLocationStreams>,
            garraRioAuditLogger: a_2<GarraRioAuditLogger>,
            hw43SignalStrengthRepository: a_2<SignalStateRelay>,
            timeoutScheduler: a_2<v_2>
        ): Hw43AuditLogSupervisorFactory = Hw43AuditLogSupervisorFactory(
            cowClient,
            clockProvider,
            userInGarraRioFlowProvider,
            userLocationProvider,
            garraRioAuditLogger,
            hw43SignalStrengthRepository,
            timeoutScheduler
        )

        // Direct constructor path taking already-resolved dependencies. The argument order must
        // match the Hw43AuditLogSupervisor constructor, because several parameters share nothing
        // but position.
        @JvmStatic
        fun newInstance(
            cowClient: CowClient,
            clockProvider: ClockProvider,
            userInGarraRioFlowProvider: GarraRioInteractor,
            userLocationProvider: UserLocationStreams,
            garraRioAuditLogger: GarraRioAuditLogger,
            hw43SignalStrengthRepository: SignalStateRelay,
            timeoutScheduler: v_2
        ): Hw43AuditLogSupervisor = Hw43AuditLogSupervisor(
            cowClient,
            clockProvider,
            userInGarraRioFlowProvider,
            userLocationProvider,
            garraRioAuditLogger,
            hw43SignalStrengthRepository,
            timeoutScheduler
        )
    }
}

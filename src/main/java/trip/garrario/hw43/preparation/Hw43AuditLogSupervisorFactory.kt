/*
 * Builds Hw43AuditLogSupervisor instances for a Dagger graph from seven providers of its
 * dependencies. The factory holds only the providers, and nothing is resolved until get() runs.
 * get() pulls one value from each provider and hands them to newInstance, which calls the
 * supervisor constructor in a fixed positional order. create() is the static entry for wiring the
 * factory, and newInstance() can be called directly when the dependencies are already at hand.
 */
package trip.garrario.hw43.preparation

import app.info.display.ClockProvider
import cow.cow_client.CowClient
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.rssi.SignalStateRelay
import trip.garrario.GarraRioAuditLogger
import userLocation.UserLocationStreams
import app.vehicle.GarraRioInteractor

class Hw43AuditLogSupervisorFactory(
    private val cowClient: Provider<CowClient>,
    private val clockProvider: Provider<ClockProvider>,
    private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val garraRioAuditLogger: Provider<GarraRioAuditLogger>,
    private val hw43SignalStrengthRepository: Provider<SignalStateRelay>,
    private val timeoutScheduler: Provider<Scheduler>
) : Factory<Hw43AuditLogSupervisor> {
    /**
     * Each call asks every provider again and constructs a new supervisor, so whether dependencies
     * are shared between supervisors depends only on how each provider is bound.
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

        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            clockProvider: Provider<ClockProvider>,
            userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
            userLocationProvider: Provider<UserLocationStreams>,
            garraRioAuditLogger: Provider<GarraRioAuditLogger>,
            hw43SignalStrengthRepository: Provider<SignalStateRelay>,
            timeoutScheduler: Provider<Scheduler>
        ): Hw43AuditLogSupervisorFactory = Hw43AuditLogSupervisorFactory(
            cowClient,
            clockProvider,
            userInGarraRioFlowProvider,
            userLocationProvider,
            garraRioAuditLogger,
            hw43SignalStrengthRepository,
            timeoutScheduler
        )

        // Parameters whose names end in Provider here take plain instances already resolved by
        // get(). Within this factory, this is the only place that calls the supervisor's
        // constructor.
        @JvmStatic
        fun newInstance(
            cowClient: CowClient,
            clockProvider: ClockProvider,
            userInGarraRioFlowProvider: GarraRioInteractor,
            userLocationProvider: UserLocationStreams,
            garraRioAuditLogger: GarraRioAuditLogger,
            hw43SignalStrengthRepository: SignalStateRelay,
            timeoutScheduler: Scheduler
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

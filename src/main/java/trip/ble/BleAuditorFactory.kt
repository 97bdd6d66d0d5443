package trip.ble

import audit.AuditReporter
import io.reactivex.rxjava3.core.Scheduler
import app.config.EnabledStateSource
import cow.cow_client.CowClient
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import trip.garrario.bmw.UsageCorrelationIdProvider
import userLocation.UserLocationStreams

/**
 * Each dependency is resolved from its provider on every get(), so each call builds a new auditor
 * from whatever the providers return at that moment.
 */
class BleAuditorFactory(
    private val cowClientProvider: Provider3<CowClient>,
    private val auditSupervisorProvider: Provider3<AuditReporter>,
    private val connectivityProviderSource: Provider3<EnabledStateSource>,
    private val userLocationProviderSource: Provider3<UserLocationStreams>,
    private val usageCorrelationIdProviderSource: Provider3<UsageCorrelationIdProvider>,
    private val timeoutSchedulerSource: Provider3<Scheduler>
) : Factory2<BleVehicleAuditor> {

    override fun get(): BleVehicleAuditor = createAuditor(
        cowClientProvider.get(),
        auditSupervisorProvider.get(),
        connectivityProviderSource.get(),
        userLocationProviderSource.get(),
        usageCorrelationIdProviderSource.get(),
        timeoutSchedulerSource.get()
    )

    companion object BleAuditorFactoryCompanion {
        // Static entry point, so Java callers can build the factory without reaching into the
        // companion instance.
        @JvmStatic
        fun create(
            cowClient: Provider3<CowClient>,
            auditSupervisor: Provider3<AuditReporter>,
            connectivityProvider: Provider3<EnabledStateSource>,
            userLocationProvider: Provider3<UserLocationStreams>,
            usageCorrelationIdProvider: Provider3<UsageCorrelationIdProvider>,
            timeoutScheduler: Provider3<Scheduler>
        ): BleAuditorFactory = BleAuditorFactory(
            cowClient,
            auditSupervisor,
            connectivityProvider,
            userLocationProvider,
            usageCorrelationIdProvider,
            timeoutScheduler
        )

        // Plain constructor wrapper that get() relies on. It can also be called directly with
        // resolved dependencies, bypassing the providers.
        fun createAuditor(
            cowClient: CowClient,
            auditSupervisor: AuditReporter,
            connectivityProvider: EnabledStateSource,
            userLocationProvider: UserLocationStreams,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            timeoutScheduler: Scheduler
        ): BleVehicleAuditor = BleVehicleAuditor(
            cowClient,
            auditSupervisor,
            connectivityProvider,
            userLocationProvider,
            usageCorrelationIdProvider,
            timeoutScheduler
        )
    }
}

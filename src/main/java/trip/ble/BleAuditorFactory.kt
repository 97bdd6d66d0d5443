/*
 * Builds BleVehicleAuditor instances for a Dagger-style dependency graph from six Providers. The
 * companion's create only stores the Providers, so no dependency is resolved when the factory is
 * made. Each get call then resolves every Provider and passes the values to createAuditor, which
 * forwards them unchanged, in the same order, to the auditor constructor.
 */
package trip.ble

import audit.AuditReporter
import io.reactivex.rxjava3.core.Scheduler
import app.config.EnabledStateSource
import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.bmw.UsageCorrelationIdProvider
import userLocation.UserLocationStreams

class BleAuditorFactory(
    private val cowClientProvider: Provider<CowClient>,
    private val auditSupervisorProvider: Provider<AuditReporter>,
    private val connectivityProviderSource: Provider<EnabledStateSource>,
    private val userLocationProviderSource: Provider<UserLocationStreams>,
    private val usageCorrelationIdProviderSource: Provider<UsageCorrelationIdProvider>,
    private val timeoutSchedulerSource: Provider<Scheduler>
) : Factory<BleVehicleAuditor> {

    /**
     * Each call pulls fresh values from all six Providers and builds a new auditor. The factory
     * caches nothing, so whether callers share one auditor depends on how the graph scopes this
     * binding.
     */
    override fun get(): BleVehicleAuditor = createAuditor(
        cowClientProvider.get(),
        auditSupervisorProvider.get(),
        connectivityProviderSource.get(),
        userLocationProviderSource.get(),
        usageCorrelationIdProviderSource.get(),
        timeoutSchedulerSource.get()
    )

    companion object BleAuditorFactoryCompanion {
        // @JvmStatic lets Java code call create on the factory class directly instead of through
        // the companion instance.
        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            auditSupervisor: Provider<AuditReporter>,
            connectivityProvider: Provider<EnabledStateSource>,
            userLocationProvider: Provider<UserLocationStreams>,
            usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
            timeoutScheduler: Provider<Scheduler>
        ): BleAuditorFactory = BleAuditorFactory(
            cowClient,
            auditSupervisor,
            connectivityProvider,
            userLocationProvider,
            usageCorrelationIdProvider,
            timeoutScheduler
        )

        // Every parameter has a distinct type, so passing arguments in the wrong order fails to
        // compile rather than wiring the wrong dependency.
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

package rental.offers

import audit.AuditReporter
import app.config.UpdateChannel
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Resolves both providers each time get() is called, so every call builds a new auditor with its
 * own relay and last report.
 */
class LastKnownStateAuditorFactory(private val auditSupervisor: Provider3<AuditReporter>, private val usageCorrelationIdProvider: Provider3<UpdateChannel>) : Factory2<LastKnownStateAuditor> {
    override fun get(): LastKnownStateAuditor = createAuditor(
        auditSupervisor.get(),
        usageCorrelationIdProvider.get()
    )

    companion object Factory {
        @JvmStatic
        fun create(auditSupervisor: Provider3<AuditReporter>, usageCorrelationIdProvider: Provider3<UpdateChannel>) =
            LastKnownStateAuditorFactory(auditSupervisor, usageCorrelationIdProvider)

        // Direct construction path that takes already resolved dependencies instead of providers.
        fun createAuditor(auditSupervisor: AuditReporter, usageCorrelationIdProvider: UpdateChannel) =
            LastKnownStateAuditor(auditSupervisor, usageCorrelationIdProvider)
    }
}

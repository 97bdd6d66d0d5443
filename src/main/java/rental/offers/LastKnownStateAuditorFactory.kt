/*
 * Dagger factory for LastKnownStateAuditor: get() resolves the AuditReporter and UpdateChannel
 * from their Providers and passes them to createAuditor, giving a new auditor, with its own
 * refresh relay and lastReport, on each call.
 */
package rental.offers

import audit.AuditReporter
import app.config.UpdateChannel
import javax.inject.Provider

class LastKnownStateAuditorFactory(private val auditSupervisor: Provider<AuditReporter>, private val usageCorrelationIdProvider: Provider<UpdateChannel>) : dagger.internal.Factory<LastKnownStateAuditor> {
    override fun get(): LastKnownStateAuditor = createAuditor(
        auditSupervisor.get(),
        usageCorrelationIdProvider.get()
    )

    companion object Factory {
        // Stores the Providers without resolving them.
        @JvmStatic
        fun create(auditSupervisor: Provider<AuditReporter>, usageCorrelationIdProvider: Provider<UpdateChannel>) =
            LastKnownStateAuditorFactory(auditSupervisor, usageCorrelationIdProvider)

        fun createAuditor(auditSupervisor: AuditReporter, usageCorrelationIdProvider: UpdateChannel) =
            LastKnownStateAuditor(auditSupervisor, usageCorrelationIdProvider)
    }
}

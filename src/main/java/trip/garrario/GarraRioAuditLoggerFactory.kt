package trip.garrario

import audit.AuditReporter
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trip.garrario.bmw.UsageCorrelationIdProvider

/**
 * Resolves both providers on each get, so every call returns a new audit logger.
 */
class GarraRioAuditLoggerFactory(
        private val auditSupervisor: a_2<AuditReporter>,
        private val bwmUsageCorrelationIdProvider: a_2<UsageCorrelationIdProvider>
) : e_2<GarraRioAuditLogger> {
    override fun get() = newInstance(auditSupervisor.get(),
            bwmUsageCorrelationIdProvider.get())

    companion object {
        @JvmStatic
        fun create(auditSupervisor: a_2<AuditReporter>,
                   bwmUsageCorrelationIdProvider: a_2<UsageCorrelationIdProvider>): GarraRioAuditLoggerFactory =
                GarraRioAuditLoggerFactory(auditSupervisor, bwmUsageCorrelationIdProvider)

        // Builds a logger directly from an audit reporter and a correlation id provider that are
        // already resolved.
        fun newInstance(auditSupervisor: AuditReporter,
                        bwmUsageCorrelationIdProvider: UsageCorrelationIdProvider): GarraRioAuditLogger =
                GarraRioAuditLogger(auditSupervisor, bwmUsageCorrelationIdProvider)
    }
}

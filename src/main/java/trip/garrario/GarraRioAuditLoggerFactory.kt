/*
 * Builds GarraRioAuditLogger instances for dependency injection from providers of an AuditReporter
 * and a UsageCorrelationIdProvider. The static create only wraps the two providers in a new
 * factory, while newInstance builds the logger from dependencies that are already resolved.
 */
package trip.garrario

import audit.AuditReporter
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.bmw.UsageCorrelationIdProvider

class GarraRioAuditLoggerFactory(
        private val auditSupervisor: Provider<AuditReporter>,
        private val bwmUsageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>
) : Factory<GarraRioAuditLogger> {
    /**
     * Resolves both providers on every call and passes them to newInstance, so each get()
     * constructs a new logger.
     */
    override fun get() = newInstance(auditSupervisor.get(),
            bwmUsageCorrelationIdProvider.get())

    companion object {
        @JvmStatic
        fun create(auditSupervisor: Provider<AuditReporter>,
                   bwmUsageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>): GarraRioAuditLoggerFactory =
                GarraRioAuditLoggerFactory(auditSupervisor, bwmUsageCorrelationIdProvider)

        fun newInstance(auditSupervisor: AuditReporter,
                        bwmUsageCorrelationIdProvider: UsageCorrelationIdProvider): GarraRioAuditLogger =
                GarraRioAuditLogger(auditSupervisor, bwmUsageCorrelationIdProvider)
    }
}

package trip.garrario.bmw.logging

import audit.AuditSender
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trip.garrario.bmw.UsageCorrelationIdProvider

/**
 * Supplies a fresh VehicleActionAuditLogger on every get(), resolving both dependencies from their
 * providers at that moment.
 */
class VehicleActionAuditLoggerFactory(
    private val auditSender: a_2<AuditSender>,
    private val usageCorrelationIdProvider: a_2<UsageCorrelationIdProvider>
) : e_2<VehicleActionAuditLogger> {
    override fun get(): VehicleActionAuditLogger = newInstance(
            auditSender.get(),
            usageCorrelationIdProvider.get()
    )

    companion object {
        @JvmStatic
        fun create(auditSender: a_2<AuditSender>,
                usageCorrelationIdProvider: a_2<UsageCorrelationIdProvider>): VehicleActionAuditLoggerFactory = VehicleActionAuditLoggerFactory(
                auditSender,
                usageCorrelationIdProvider
        )

        // Builds a logger directly from resolved dependencies, bypassing the providers.
        fun newInstance(auditSender: AuditSender, usageCorrelationIdProvider:
                UsageCorrelationIdProvider): VehicleActionAuditLogger = VehicleActionAuditLogger(
                auditSender,
                usageCorrelationIdProvider
        )
    }
}

/*
 * Dagger factory that builds VehicleActionAuditLogger from providers of its two dependencies; get
 * resolves both providers on every call and constructs a new logger each time.
 */
package trip.garrario.bmw.logging

import audit.AuditSender
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.bmw.UsageCorrelationIdProvider

class VehicleActionAuditLoggerFactory(
    private val auditSender: Provider<AuditSender>,
    private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>
) : Factory<VehicleActionAuditLogger> {
    override fun get(): VehicleActionAuditLogger = newInstance(
            auditSender.get(),
            usageCorrelationIdProvider.get()
    )

    companion object {
        // JvmStatic lets Java callers call create directly on the class without going through
        // Companion.
        @JvmStatic
        fun create(auditSender: Provider<AuditSender>,
                usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>): VehicleActionAuditLoggerFactory = VehicleActionAuditLoggerFactory(
                auditSender,
                usageCorrelationIdProvider
        )

        // Builds a logger from already-resolved dependencies; get delegates here.
        fun newInstance(auditSender: AuditSender, usageCorrelationIdProvider:
                UsageCorrelationIdProvider): VehicleActionAuditLogger = VehicleActionAuditLogger(
                auditSender,
                usageCorrelationIdProvider
        )
    }
}

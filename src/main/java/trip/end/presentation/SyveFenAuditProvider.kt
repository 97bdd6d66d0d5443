/*
 * Dagger factory for SyveFenAudit. get() resolves the AuditReporter provider on each call and
 * delegates to newInstance, while the static create() wraps a provider into a new factory.
 */
package trip.end.presentation

import audit.AuditReporter
import dagger.internal.Factory
import javax.inject.Provider

class SyveFenAuditProvider(
    private val auditSupervisor: Provider<AuditReporter>
): Factory<SyveFenAudit> {

    /**
     * Each call builds a new SyveFenAudit, so audit state is not shared between callers.
     */
    override fun get(): SyveFenAudit {
        return newInstance(auditSupervisor = auditSupervisor.get())
    }

    companion object {

        @JvmStatic
        fun create(
            auditSupervisor: Provider<AuditReporter>
        ): SyveFenAuditProvider {
            return SyveFenAuditProvider(auditSupervisor)
        }

        /**
         * Builds the audit directly from an already resolved reporter, skipping the provider.
         */
        fun newInstance(
            auditSupervisor: AuditReporter
        ): SyveFenAudit {
            return SyveFenAudit(auditSupervisor)
        }
    }
}

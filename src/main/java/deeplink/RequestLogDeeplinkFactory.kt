/*
 * Dagger factory for RequestLogDeeplink that holds Providers for an AuditReporter and a
 * Refreshable and, on each get, resolves both and builds the deeplink.
 */
package deeplink

import audit.AuditReporter
import app.config.Refreshable
import dagger.internal.Factory
import javax.inject.Provider

class RequestLogDeeplinkFactory(
    private val auditSupervisor: Provider<AuditReporter>,
    private val feedback: Provider<Refreshable>
) : Factory<RequestLogDeeplink> {
    override fun get(): RequestLogDeeplink {
        // The auditSupervisor value goes first and feedback second, matching newInstance and the
        // constructor.
        return newInstance(auditSupervisor.get(), feedback.get())
    }

    companion object {
        @JvmStatic
        fun create(auditSupervisor: Provider<AuditReporter>,
                   feedback: Provider<Refreshable>
        ): RequestLogDeeplinkFactory {
            return RequestLogDeeplinkFactory(auditSupervisor, feedback)
        }

        /**
         * Builds directly from already resolved values, skipping the providers.
         */
        fun newInstance(auditSupervisor: AuditReporter,
                                 feedback: Refreshable
        ): RequestLogDeeplink {
            return RequestLogDeeplink(auditSupervisor, feedback)
        }
    }
}

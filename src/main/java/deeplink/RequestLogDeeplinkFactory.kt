package deeplink

import audit.AuditReporter
import app.config.Refreshable
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() resolves the reporter and the Refreshable again and builds a new RequestLogDeeplink.
 */
class RequestLogDeeplinkFactory(
    private val auditSupervisor: Provider3<AuditReporter>,
    private val feedback: Provider3<Refreshable>
) : Factory2<RequestLogDeeplink> {
    override fun get(): RequestLogDeeplink {
        return newInstance(auditSupervisor.get(), feedback.get())
    }

    companion object {
        @JvmStatic
        fun create(auditSupervisor: Provider3<AuditReporter>,
                   feedback: Provider3<Refreshable>
        ): RequestLogDeeplinkFactory {
            return RequestLogDeeplinkFactory(auditSupervisor, feedback)
        }

        fun newInstance(auditSupervisor: AuditReporter,
                                 feedback: Refreshable
        ): RequestLogDeeplink {
            return RequestLogDeeplink(auditSupervisor, feedback)
        }
    }
}

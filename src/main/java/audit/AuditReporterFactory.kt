/*
 * Builds AuditReporter instances for Dagger: each get() call resolves both providers at that
 * moment and passes the results to newInstance, so every call constructs a new reporter.
 */
package audit

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class AuditReporterFactory(
  private val auditSender: Provider<AuditSender>,
  private val scheduler: Provider<Scheduler>
) : Factory<AuditReporter> {
  override fun get(): AuditReporter = newInstance(auditSender.get(), scheduler.get())

  companion object {
    @JvmStatic
    fun create(
      auditSender: Provider<AuditSender>,
      scheduler: Provider<Scheduler>
    ): AuditReporterFactory {
      return AuditReporterFactory(
          auditSender, scheduler)
    }

    // Constructor call with dependencies already resolved, for callers that hold no Providers.
    fun newInstance(auditSender: AuditSender, scheduler: Scheduler): AuditReporter {
      return AuditReporter(auditSender, scheduler)
    }
  }
}

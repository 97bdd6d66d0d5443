package audit

import dagger.internal.Factory as Factory2
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider as Provider3

class AuditReporterFactory(
  private val auditSender: Provider3<AuditSender>,
  private val scheduler: Provider3<Scheduler>
) : Factory2<AuditReporter> {
  /**
   * Each call builds a new reporter, each with its own relay, so reports reach only one started
   * instance.
   */
  override fun get(): AuditReporter = newInstance(auditSender.get(), scheduler.get())

  companion object {
    @JvmStatic
    fun create(
      auditSender: Provider3<AuditSender>,
      scheduler: Provider3<Scheduler>
    ): AuditReporterFactory {
      // Stores only the providers; they are not resolved until get is called.
      return AuditReporterFactory(
          auditSender, scheduler)
    }

    fun newInstance(auditSender: AuditSender, scheduler: Scheduler): AuditReporter {
      return AuditReporter(auditSender, scheduler)
    }
  }
}

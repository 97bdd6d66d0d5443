/*
 * Turns an AuditData into a lazy Completable that passes its fields to CowClient.reportAudit and
 * logs start, success and failure. AuditReporter runs these one at a time and drops their errors.
 */
package audit

import androidUtils.LogScope
import app.logging3.Logger2
import cow.cow_client.CowClient
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Class responsible for sending audit data.
 */
@Singleton
class AuditSender(
  private val cowClient: CowClient,
  private val scheduler: Scheduler
) {

  /**
   * Optional fields stay null unless a subclass of AuditData set them; subscribeOn runs the client
   * call on the injected scheduler.
   */
  fun send(auditData: AuditData): Completable =
    cowClient
      .reportAudit(
        auditData.hardwareVersion,
        auditData.name,
        auditData.level,
        auditData.sessionId,
        auditData.tags,
        auditData.counters,
        auditData.label
      )
      .subscribeOn(scheduler)
      .doOnSubscribe { Logger2.debug(LogScope.APP_AUDIT, "${auditData.name} audit started") }
      .doOnComplete { Logger2.debug(LogScope.APP_AUDIT, "${auditData.name} audit success") }
      .doOnError { Logger2.debug(LogScope.APP_AUDIT, "${auditData.name} audit failed: $it") }
}

package audit

import com.jakewharton.rxrelay3.PublishRelay
import framework.Startable
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Scheduler
import rx.observers.subscribeStrictly

/**
 * Class responsible for reporting relevant events to the Audit system.
 */
@Singleton
class AuditReporter(
  private val auditSender: AuditSender,
  private val scheduler: Scheduler
) : Startable {

  /**
   * Reports pushed before start are dropped, since a publish relay keeps no backlog.
   */
  private val relay = PublishRelay.create<AuditData>()

  fun report(data: AuditData) {
    relay.accept(data)
  }

  override fun start() {

    // Reports are sent one after another, in the order they were pushed.
    relay
      .observeOn(scheduler)
      .concatMapCompletable { auditSender.send(it).hide().onErrorComplete() }
      .subscribeStrictly()
  }
}

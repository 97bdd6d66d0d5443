/*
 * Dagger Factory for AuditSender: get() pulls a CowClient and a Scheduler from their providers on
 * every call and hands them to newInstance, which only calls the constructor.
 */
package audit

import cow.cow_client.CowClient
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class AuditSenderFactory(
  private val cowClient: Provider<CowClient>,
  private val scheduler: Provider<Scheduler>
) : Factory<AuditSender> {
  override fun get(): AuditSender = newInstance(cowClient.get(), scheduler.get())

  companion object {
    // create only wraps the two providers; nothing is resolved until get() runs.
    @JvmStatic
    fun create(cowClient: Provider<CowClient>, scheduler: Provider<Scheduler>):
        AuditSenderFactory {
          return AuditSenderFactory(
              cowClient, scheduler)
        }

    fun newInstance(cowClient: CowClient, scheduler: Scheduler): AuditSender {
      return AuditSender(cowClient, scheduler)
    }
  }
}

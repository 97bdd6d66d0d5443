/*
 * Exposes an RxJava scheduler backed by one named thread, so tasks scheduled on it run one at a
 * time.
 */
package auth.token

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors

@Singleton
class Clock2 {
    val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadScheduledExecutor(::newThread))

    private fun newThread(it: Runnable): Thread = Thread(it, "AuthTokenDeliveryThread")
}

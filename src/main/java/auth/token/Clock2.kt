package auth.token

import app.di.Provides
import concurrency.Scheduler
import schedulers.Schedulers
import java.util.concurrent.Executors

@Provides
class Clock2 {
    /**
     * A single named thread, so tasks on this scheduler run one at a time.
     */
    val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadScheduledExecutor(::newThread))

    private fun newThread(it: Runnable): Thread = Thread(it, "AuthTokenDeliveryThread")
}

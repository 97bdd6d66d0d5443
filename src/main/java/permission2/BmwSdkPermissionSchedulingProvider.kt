/*
 * Wraps a single-thread executor with named threads as an Rx scheduler, so work scheduled on it
 * runs one task at a time, in order.
 */
package permission2

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Singleton
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Singleton
class BmwSdkPermissionSchedulingProvider {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "BmwSdkPermissionThread")
    }
    val scheduler: Scheduler = Schedulers.from(executor)
}

package permission2

import concurrency.Scheduler
import injection.Provides
import schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Provides
class BmwSdkPermissionSchedulingProvider {
    /**
     * A single named thread, so work on this scheduler runs one task at a time, in order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "BmwSdkPermissionThread")
    }
    val scheduler: Scheduler = Schedulers.from(executor)
}

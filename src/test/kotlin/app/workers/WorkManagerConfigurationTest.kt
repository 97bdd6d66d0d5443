/*
 * Checks under Robolectric that the factory in WorkManager's configuration for the application
 * yields a SendAppLogsWorker. The workerParameters helper in this file builds WorkerParameters by
 * hand, so a worker can be created outside a running WorkManager; the test passes it that same
 * factory.
 */
package app.workers

import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import log.remote.SendAppLogsWorker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkManagerConfigurationTest {

    @Test
    fun workManagerCreatesTheAppLogsWorkerThroughTheProgramsFactory() {
        val application = RuntimeEnvironment.getApplication()
        val workerFactory = WorkManager.getInstance(application).configuration.workerFactory

        val worker = workerFactory.createWorkerWithDefaultFallback(application, SendAppLogsWorker::class.java.name, workerParameters(workerFactory))

        assertTrue(worker is SendAppLogsWorker)
    }
}

/**
 * The parameters WorkManager hands a worker, with the given input; the worker runs on the calling thread
 * and never updates its progress or foreground.
 */
fun workerParameters(workerFactory: WorkerFactory, input: Data = Data.EMPTY): WorkerParameters {
    val executor = Executor { it.run() }
    // The id is random, there are no tags, and the run attempt count and generation are both 0;
    // the two throwing lambdas are the progress and foreground updaters, so a worker that reports
    // either fails with UnsupportedOperationException.
    return WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
        EmptyCoroutineContext, WorkManagerTaskExecutor(executor), workerFactory,
        { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() },
    )
}

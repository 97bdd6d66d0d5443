package app.workers

import androidx.work.Data
import androidx.work.WorkManager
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
        val executor = Executor { it.run() }
        // The worker is only created here, so its progress and foreground are never updated.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            EmptyCoroutineContext, WorkManagerTaskExecutor(executor), workerFactory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() },
        )

        val worker = workerFactory.createWorkerWithDefaultFallback(application, SendAppLogsWorker::class.java.name, parameters)

        assertTrue(worker is SendAppLogsWorker)
    }
}

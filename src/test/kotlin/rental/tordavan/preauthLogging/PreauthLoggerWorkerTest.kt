package rental.tordavan.preauthLogging

import app.injection2.ComponentHolder
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.workers.workerParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreauthLoggerWorkerTest {

    @Test
    fun aPreauthAuditThatCowCannotTakeYetIsRetriedLater() {
        // The started application: COW's request preconditions do not hold (no connection runs).
        val application = RuntimeEnvironment.getApplication()
        val workerFactory = WorkManager.getInstance(application).configuration.workerFactory
        val ids = ComponentHolder.root.appIdentifiers
        val input = workDataOf(
            ids.EXTRA_PRE_AUTH_LOGGER_VIN to "WBA0TEST",
            ids.EXTRA_PRE_AUTH_LOGGER_SOURCE to "RENTAL_START",
            ids.EXTRA_PRE_AUTH_LOGGER_LOGGING_TYPE_INFO to "PREAUTH",
        )
        val worker = workerFactory.createWorkerWithDefaultFallback(
            application, PreauthLoggerWorker::class.java.name, workerParameters(workerFactory, input),
        ) as PreauthLoggerWorker

        assertEquals(Result.retry(), worker.createWork().blockingGet())
    }
}

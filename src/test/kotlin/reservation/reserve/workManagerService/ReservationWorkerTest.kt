/*
 * Makes the reservation worker through the application's worker factory, using the shared worker
 * parameters that carry no radar hit as input. It checks that asking the worker for its work fails
 * at once.
 */
package reservation.reserve.workManagerService

import androidx.work.WorkManager
import app.workers.workerParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReservationWorkerTest {

    @Test
    fun aReservationRequestWithoutItsRadarHitIsRefused() {
        // Enqueued by the radar notification's reserve action, with the radar hit as its input.
        val application = RuntimeEnvironment.getApplication()
        val workerFactory = WorkManager.getInstance(application).configuration.workerFactory
        val worker = workerFactory.createWorkerWithDefaultFallback(
            application, ReservationWorker::class.java.name, workerParameters(workerFactory),
        ) as ReservationWorker

        // createWork throws on the calling thread rather than returning a failing stream, so
        // assertThrows wraps the call itself. The message is then compared exactly.
        val refused = assertThrows(IllegalStateException::class.java) { worker.createWork() }
        assertEquals("Not all values are provided", refused.message)
    }
}

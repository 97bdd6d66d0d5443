/*
 * Sends the update broadcast, built by the receiver's own intent factory, and checks that it
 * leaves exactly one notification worker enqueued. The worker is looked up by its class name used
 * as its tag.
 */
package reservation.notification

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reservation.notification.ui.ReservationNotificationWorker

@RunWith(RobolectricTestRunner::class)
class ReservationNotificationUpdateReceiverTest {

    @Test
    fun theUpdateAlarmsBroadcastEnqueuesTheNotificationWorker() {
        // The broadcast that the reservation notification's alarm sends a minute after it is shown.
        val application = RuntimeEnvironment.getApplication()
        application.sendBroadcast(ReservationNotificationUpdateReceiver.createIntent(application))
        // sendBroadcast only queues delivery on the main looper, so without draining it no
        // receiver would have run before the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        val work = WorkManager.getInstance(application).getWorkInfosByTag(ReservationNotificationWorker::class.java.name).get()
        // Exactly one ENQUEUED entry is expected, so an empty list or a second entry from a
        // repeated enqueue both fail the test.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }
}

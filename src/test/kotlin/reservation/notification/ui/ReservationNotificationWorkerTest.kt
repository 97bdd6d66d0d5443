/*
 * Makes the reservation notification worker through the application's WorkManager worker factory
 * and runs its work once while no reservation is stored. A stale notification with id 3 is posted
 * first so that its removal can be observed. The work's result must be success, with that
 * notification gone and no alarm scheduled.
 */
package reservation.notification.ui

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import app.workers.workerParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReservationNotificationWorkerTest {

    @Test
    fun withoutAReservationTheWorkerHidesTheReservationNotification() {
        // A reservation notification left from an earlier reservation; none is stored now.
        val application = RuntimeEnvironment.getApplication()
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id and a small icon are enough for the builder. Id 3 is the id the worker is
        // expected to cancel.
        notificationManager.notify(3, Notification.Builder(application, "RESERVATION").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        val workerFactory = WorkManager.getInstance(application).configuration.workerFactory
        // createWorkerWithDefaultFallback creates the worker by reflection when the configured
        // factory returns null, so a worker is obtained either way.
        val worker = workerFactory.createWorkerWithDefaultFallback(
            application, ReservationNotificationWorker::class.java.name, workerParameters(workerFactory),
        ) as ReservationNotificationWorker

        val work = worker.createWork().test()
        // The wait is bounded at ten seconds. If the work has not ended by then, assertValue fails
        // on an observer with no value.
        work.await(10, TimeUnit.SECONDS)

        work.assertValue(Result.success())
        assertNull(shadowOf(notificationManager).getNotification(3))
        assertEquals(0, shadowOf(application.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager).scheduledAlarms.size)
    }
}

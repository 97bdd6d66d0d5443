/*
 * Starts the whole application against one stored reservation and watches the shadow notification
 * and alarm managers. A reservation ending fifteen minutes from now is mapped from the shared
 * fixtures and put into a repository backed by shared preferences. Only then is the application
 * started, so its supervisors find the reservation already stored. The test waits until
 * notification 3 appears with one alarm scheduled, then clears the repository and waits until both
 * are gone.
 */
package reservation.notification.ui

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import appconfig.AllBuildSeries
import application.idleUntil
import application.startApplication
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime
import reservation2.ReservationRepository2
import reservation2.Reservations
import reservation2.ReservedVehicleMapper
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

/** The application's supervisors show the stored reservation's notification and hide it once the reservation is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservationNotificationSupervisorTest {

    @Test
    fun `a stored reservation shows its notification with its update alarm, and its end hides it`() {
        val context = RuntimeEnvironment.getApplication()
        // Newer platform levels need this permission before a notification may be posted, so
        // without it notification 3 would not be shown.
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The trampoline scheduler runs storage work on the calling thread instead of a background
        // pool.
        val reservations = ReservationRepository2(ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline()))
        // The mapper returns null for a reservation whose hardware version or series is not among
        // the given series, so the fixture series is passed in and !! asserts the mapping
        // succeeded.
        val reserved = ReservedVehicleMapper.toReservedVehicle(
            Reservations.city,
            Reservations.reservationDto(end = ZonedDateTime.now().plusMinutes(15)),
            AllBuildSeries(listOf(Reservations.series)),
        )!!
        reservations.put(reserved)
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        startApplication()
        idleUntil { notifications.getNotification(3) != null }

        assertNotNull(notifications.getNotification(3))
        // One alarm is expected: the update alarm that goes with the shown notification.
        assertEquals(1, alarms.scheduledAlarms.size)

        // blockingAwait makes the clear finish before the wait for the notification to disappear
        // begins.
        reservations.completableClear().blockingAwait()
        idleUntil { notifications.getNotification(3) == null }
        assertEquals(null, notifications.getNotification(3))
        // Clearing the reservation must cancel its alarm as well, not only hide the notification.
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}

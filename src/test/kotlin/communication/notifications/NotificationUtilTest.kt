/*
 * Posts notifications through the utility under Robolectric and reads them back from the shadow
 * notification manager by id. A router fake turns each destination into an intent whose action is
 * the destination's text, so the target of a tap can be asserted. The tests cover filled-in push
 * texts and the cases where nothing is posted, the reason chosen for a failed reservation from its
 * error code, topics shown and hidden by class, and the tap on a saved-file notification.
 */
package communication.notifications

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.AnalyticsTracker
import app.config.NotificationRouter
import cow.CowError
import feature.notifications.R
import model.InputVehicle
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.ui.PushNotification
import reservation.ReservationFailedException

@RunWith(RobolectricTestRunner::class)
class NotificationUtilTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Opens every destination as an intent that names it, so the test can see where a tap leads. */
    private val router = object : Router {
        override fun createIntent(target: Router.Destination) = Intent(target.toString())
        override fun createTaskStackBuilder(target: Router.Destination): TaskStackBuilder =
            TaskStackBuilder.create(context).addNextIntent(createIntent(target))
        override fun createPendingIntent(target: Router.Destination): PendingIntent =
            PendingIntent.getActivity(context, 0, createIntent(target), PendingIntent.FLAG_IMMUTABLE)
        override fun createActivityPendingIntent(target: Router.Destination) = createPendingIntent(target)
    }

    private val analytics = object : AnalyticsTracker {
        // Collects tracked events; no test here asserts on them.
        val events = mutableListOf<AnalyticsTracker.AnalyticsEvent>()
        override fun trackScreen(screenKey: analytics.AnalyticScreens) = Unit
        override fun trackEvents(vararg event: AnalyticsTracker.AnalyticsEvent) { events += event }
        override fun trackKey(analyticsKey: String) = Unit
    }

    private val util = NotificationUtil(context, analytics, router)

    init {
        // Granted up front so posting is permitted on SDK levels where this runtime permission
        // applies.
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
    }

    private fun title(id: Int) = shadowOf(manager.notifications(id)).contentTitle?.toString()
    private fun text(id: Int) = shadowOf(manager.notifications(id)).contentText?.toString()
    /**
     * Returns null when nothing is posted under that id, which the absence checks rely on.
     */
    private fun NotificationManager.notifications(id: Int) = shadowOf(this).getNotification(id)

    @Test
    fun `push notifications are posted with their filled-in texts, and dropped when the texts do not fit`() {
        // "May" fills the title's placeholder and "invoice" fills the text's, giving the two
        // strings asserted below.
        util.showInvoiceAvailable(PushNotification.InvoiceAvailable(R.string.fileSavedText, R.string.fileProgressText, listOf("May"), listOf("invoice")))
        assertEquals("May saved", title(27))
        assertEquals("Saving invoice…", text(27))
        assertEquals("ACCOUNT_INFORMATION", manager.notifications(27).channelId)

        // Cleared so the absence check below sees only what the next call posts.
        manager.cancelAll()
        // "%dd" cannot take a word: nothing is posted
        util.showInvoiceAvailable(PushNotification.InvoiceAvailable(R.string.fileSavedText, common.utils.R.string.days_abbr, listOf("May"), listOf("many")))
        assertNull(manager.notifications(27))

        // without a card type the warning has no title, so it is not posted
        util.showCreditCardWarning(PushNotification.CreditCardExpiredNotification(R.string.fileSavedText, R.string.fileProgressText, null, "Ann"))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        // With null in the third position the text is the default booking status, posted under id
        // 19.
        util.showBookingStatus(PushNotification.CreditsGrantedNotification(R.string.radarTitle, R.string.fileSavedText, null, "EUR"))
        assertEquals(context.getString(R.string.defaultBookingStatus), text(19))
    }

    @Test
    fun `a failed reservation tells the reason of its error code, a consecutive booking its own title`() {
        val vehicle = InputVehicle("VIN1", 52.5, 13.4, model.Origin.RADAR)
        // Every failed reservation is posted under id 1, so each call replaces the one before.
        util.showReservationFailed(ReservationFailedException("VIN1", "RECENT_CANCELED_RESERVATION_EXISTS"), vehicle)
        // This code has its own title and message, while the next code uses radarTitle with the
        // error's own text.
        assertEquals(context.getString(R.string.consecutiveBookingTitle), title(1))
        assertEquals(context.getString(R.string.consecutiveBookingMessage), text(1))

        util.showReservationFailed(ReservationFailedException("VIN1", "MAX_RESERVATIONS_REACHED"), vehicle)
        assertEquals(context.getString(R.string.radarTitle), title(1))
        assertEquals(context.getString(core.utils.R.string.cow_error_max_reservations_reached), text(1))

        // an unknown code has no detail text: the group's text is given
        val unknown = ReservationFailedException("VIN1", "SOMETHING_NEW")
        // Parsing an unknown code yields detail UNDEFINED, so the text comes from the error group
        // instead.
        assertEquals(CowError.Detail.UNDEFINED, unknown.reservationError.detail)
        util.showReservationFailed(unknown, vehicle)
        assertEquals(context.getString(core.utils.R.string.cow_error_group_undefined), text(1))
    }

    @Test
    fun `topics are shown and hidden by their class`() {
        // The same controller the module hands out, wrapping this utility.
        val topics = NotificationModule().provideTopicController(util)
        topics.subscribe(NotificationRouter.NotificationTopic.OtherTopic)
        assertEquals(context.getString(R.string.radarTitle), title(1))
        // Removal works by class: unsubscribing RadarSuccess clears the notification that
        // OtherTopic posted under id 1.
        topics.unsubscribe(NotificationRouter.NotificationTopic.RadarSuccess::class.java)
        assertNull(manager.notifications(1))

        // Subscribing EmptyTopic throws IllegalStateException, caught here so its type can be
        // checked.
        val empty = runCatching { topics.subscribe(NotificationRouter.NotificationTopic.EmptyTopic) }
        assertTrue(empty.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun `a saved file that no app opens is handed to the router's file opener`() {
        val uri = Uri.parse("content://files/report.pdf")
        util.showFileSaved(uri, "report.pdf")
        // The saved-file notification uses the URI's hash code as its id.
        val tap = shadowOf(manager.notifications(uri.hashCode()).contentIntent)
        // Robolectric resolves no app for the file, so the tap is a broadcast carrying the
        // router's FileOpen intent.
        assertTrue(tap.isBroadcast)
        assertEquals(Router.Destination.FileOpen.toString(), tap.savedIntent.action)
    }
}

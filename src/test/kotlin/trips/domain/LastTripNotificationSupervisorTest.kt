/*
 * Feeds LastTripNotificationSupervisor a month overview through a PublishSubject and checks the
 * notification it posts. Both schedulers are trampolines, so each onNext is handled on the calling
 * thread before the next assertion runs. A trip that ended an hour ago must produce exactly one
 * notification with the last trip title whose content intent opens TripDetailsActivity. The same
 * month emitted again, after the posted notifications are cleared, must post nothing.
 */
package trips.domain

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.config.AnalyticsTracker
import app.injection2.ComponentHolder
import communication.notifications.NotificationUtil
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import model.Amount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime
import payment.model.GroupedAmount
import payments.PaymentsService
import storage.SharedPreferenceWrapper
import trips.model.AlnoLiaOverviewGroup
import trips.model.LastTrip
import java.util.Currency

/** The current month's trips: a trip that ended within the day is notified once. */
@RunWith(RobolectricTestRunner::class)
class LastTripNotificationSupervisorTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * A tracker that ignores every call, enough for NotificationUtil to be built.
     */
    private val analytics = object : AnalyticsTracker {
        override fun trackScreen(screenKey: analytics.AnalyticScreens) = Unit
        override fun trackEvents(vararg event: AnalyticsTracker.AnalyticsEvent) = Unit
        override fun trackKey(analyticsKey: String) = Unit
    }

    @Test
    fun `a trip of the last day is notified once, opening its details`() {
        // Posting is gated on this runtime permission from Android 13 on, so it is granted first.
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // A PublishSubject only passes on what is emitted after subscription, so start() has to
        // run before the first onNext.
        val payments = PublishSubject.create<AlnoLiaOverviewGroup>()
        val router = ComponentHolder.root.applicationBindings.flowIntents
        LastTripNotificationSupervisor(
            object : PaymentsService { override fun observe() = payments },
            { SharedPreferenceWrapper(context) },
            { NotificationUtil(context, analytics, router) },
            Schedulers.trampoline(), Schedulers.trampoline(),
        ).start()
        val amount = Amount(12.5, Currency.getInstance("EUR"))
        // Ended one hour before now, which keeps it within the last day.
        val trip = LastTrip(ZonedDateTime.now().minusHours(1), amount, "trip-1", "Mini Cooper", false, false)
        val month = AlnoLiaOverviewGroup(GroupedAmount.fromAmountsList(listOf(amount)), listOf(trip))

        payments.onNext(month)

        // single() fails on zero or on more than one notification.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals(context.getString(feature.notifications.R.string.lastTripNotificationTitle), shadowOf(posted).contentTitle)
        assertEquals("trips.details.ui.TripDetailsActivity", shadowOf(posted.contentIntent).savedIntent.component?.className)

        // cancelAll empties the shadow's list, so an empty list afterwards shows that the repeated
        // month posted nothing new.
        manager.cancelAll()
        payments.onNext(month)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}

package payment.profiles.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import android_base.AppIdentifiers
import app.config.AnalyticsTracker
import authentication.ui.LoginWebviewActivity
import communication.notifications.NotificationUtil
import flow.FlowController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.NotificationManager
import android.content.Context
import common.resources.R as FrameTextR

/** The payments screen (an account-stateful Google Pay page), opened by the account alert notification. */
@RunWith(RobolectricTestRunner::class)
class PaymentProfilesActivityTest {

    @Test
    fun `the account alert opens the payments screen, which asks a logged-out user to log in`() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val analytics = object : AnalyticsTracker {
            override fun trackScreen(screenKey: analytics.AnalyticScreens) = Unit
            override fun trackEvents(vararg event: AnalyticsTracker.AnalyticsEvent) = Unit
            override fun trackKey(analyticsKey: String) = Unit
        }
        NotificationUtil(context, analytics, FlowController(context, AppIdentifiers())).showAccountAlert("Card", "Your card expired")
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = shadowOf(shadowOf(manager).getNotification(3).contentIntent).savedIntent

        val screen = Robolectric.buildActivity(PaymentProfilesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // no account: the login prompt stands in place of the page, and it opens the login screen
        val frame = screen.baseWebViewBinding.auxiliaryFrame
        assertEquals(View.VISIBLE, frame.visibility)
        assertEquals(View.GONE, screen.baseWebViewBinding.refreshLayout.visibility)
        frame.findViewById<TextView>(FrameTextR.id.text)!!.performClick()
        assertEquals(LoginWebviewActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component?.className)
    }
}

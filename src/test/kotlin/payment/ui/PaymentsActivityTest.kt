/*
 * Follows the account alert from notification to screen. NotificationUtil posts the alert with the
 * router from AppModule. The test takes the last intent saved in the notification's content
 * PendingIntent and starts PaymentsActivity with it. With no user logged in, clicking the Compose
 * node that has both a click action and the Log in text must start LoginWebviewActivity for a
 * result.
 */
package payment.ui

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import app.config.AnalyticsTracker
import app.di3.AppModule
import app.injection2.ComponentHolder
import authentication.ui.LoginWebviewActivity
import communication.notifications.NotificationUtil
import payment.semanticsNodes
import payment.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The payments screen, opened by the account alert notification through the router's Payments destination. */
@RunWith(RobolectricTestRunner::class)
class PaymentsActivityTest {

    /**
     * This tracker ignores every call, so posting the notification reports nothing.
     */
    private val analytics = object : AnalyticsTracker {
        override fun trackScreen(screenKey: analytics.AnalyticScreens) = Unit
        override fun trackEvents(vararg event: AnalyticsTracker.AnalyticsEvent) = Unit
        override fun trackKey(analyticsKey: String) = Unit
    }

    @Test
    fun `the account alert opens the payments screen, which asks a logged-out user to log in`() {
        val application = RuntimeEnvironment.getApplication()
        // The notification permission is granted first, since newer Android versions require it
        // before an app posts notifications.
        shadowOf(application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        NotificationUtil(application, analytics, router).showAccountAlert("Payment failed", "Update your payment method")

        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Robolectric's shadow of the PendingIntent keeps the intents it was built from, and the
        // last one is what the screen is started with.
        val intent = shadowOf(shadowOf(manager).getNotification(3).contentIntent).savedIntents.last()
        assertEquals(PaymentsActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // no account: the login button stands in place of the payment methods, and it opens the login screen
        semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!)
            .first { SemanticsActions.OnClick in it.config && "Log in" in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(LoginWebviewActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component?.className)
    }
}

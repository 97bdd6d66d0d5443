/*
 * Builds the app's flow controller and a screen navigator by hand on a dialog host activity. It
 * feeds a referral deep link through a deep-links handler that holds only the misc factory, and
 * checks that the started intent targets LanvoVexActivity. It then starts that screen and polls
 * its Compose semantics tree until a node carrying the login button's text appears. It clicks the
 * nearest clickable ancestor of that node and expects the login web view to start. Last, it sends
 * a chooser result to the screen's share receiver declared in the manifest.
 */
package lanvoVex.ui

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android_base.DialogHostActivity
import androidx.compose.ui.semantics.SemanticsActions
import app.config.AnalyticsTracker
import app.config.ErrorHandler
import app.di3.ActivityModule
import app.di3.AppModule
import app.injection2.ComponentHolder
import authentication.ui.LoginWebviewActivity
import dagger.Lazy
import deeplink.DeeplinksFactory
import deeplink.MiscDeeplinkFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.semanticsNodes
import payment.texts
import webview.CustomTabLauncher

/** The friend referral page, opened by the friend referral deep link through the screen's navigator. */
@RunWith(RobolectricTestRunner::class)
class LanvoVexActivityTest {

    @Test
    fun `the friend referral link opens the page, whose logged-out view leads to the login, and the share chooser's result reaches its receiver`() {
        val application = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        val navigator = ActivityModule(host).provideWebFlow(host, router, Lazy { CustomTabLauncher(host) })
        // A tracker that drops every call, so deep-link handling runs without analytics.
        val tracker = object : AnalyticsTracker {
            override fun trackScreen(screenKey: analytics.AnalyticScreens) = Unit
            override fun trackEvents(vararg event: AnalyticsTracker.AnalyticsEvent) = Unit
            override fun trackKey(analyticsKey: String) = Unit
        }
        // The error handler rethrows, so a failure inside deep-link handling fails the test
        // instead of being swallowed.
        DeeplinksFactory.newInstance(
            setOf(MiscDeeplinkFactory.newInstance(navigator, tracker)),
            object : ErrorHandler { override fun handleError(error: Throwable) = throw error },
            host,
            tracker,
        ).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("referral")))
        // The link is routed through the navigator, which starts the page from the host, so the
        // intent is read from the host's shadow.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LanvoVexActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(LanvoVexActivity::class.java, intent).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!
        val login = application.getString(feature.friendreferral.R.string.login_button)
        // Compose content may only appear after later main-looper work, so the node is searched
        // once here and then again in the loop below.
        var link = semanticsNodes(content).firstOrNull { login in texts(it) }
        // At most 500 rounds of draining the looper and sleeping 10 ms, about 5 seconds, after
        // which the !! below throws on a null link.
        for (i in 1..500) {
            if (link != null) break
            shadowOf(Looper.getMainLooper()).idle()
            // The real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(10)
            link = semanticsNodes(content).firstOrNull { login in texts(it) }
        }
        // The text node itself may carry no click action, so the walk goes up through its parents
        // to the first node whose configuration has OnClick.
        generateSequence(link!!) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The login button of the logged-out view starts the login web view from the page itself.
        assertEquals(LoginWebviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // the chooser reports the picked app to the manifest's receiver, which hands it to the page
        val chosen = Intent(application, LanvoVexActivity.SharedCodeBroadcastReceiver::class.java)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.ShareActivity"))
        // Exactly one manifest receiver must match this explicit intent, otherwise the broadcast
        // below would reach nothing.
        assertEquals(1, application.packageManager.queryBroadcastReceivers(chosen, 0).size)
        application.sendBroadcast(chosen)
        // The broadcast is delivered through the main looper, and the test ends once the receiver
        // has run without an exception.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

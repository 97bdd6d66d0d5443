/*
 * Wires the deep-link dispatcher with one factory built on the real flow controller and web
 * navigator, a no-op tracker and an error handler that collects errors. It sends two view intents
 * through handleIntent. One must start the trips list from the host activity, and the other must
 * end up with the error handler. Errors are collected, not thrown, so only the count shows whether
 * the second link was reported.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import android_base.DialogHostActivity
import app.config.AnalyticsTracker
import app.config.ErrorHandler
import app.di3.ActivityModule
import app.di3.AppModule
import app.injection2.ComponentHolder
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import trips.ui.TripsActivity
import webview.CustomTabLauncher

/** The deep links' dispatcher with a handler that registers in its registrar's scope (the main screen's intents). */
@RunWith(RobolectricTestRunner::class)
class DeeplinksTest {

    @Test
    fun `a last trips link opens the trips list and an unknown link is reported`() {
        val application = RuntimeEnvironment.getApplication()
        // A real activity is needed to start screens from and to read them back through its
        // shadow.
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        val navigator = ActivityModule(host).provideWebFlow(host, router, Lazy { CustomTabLauncher(host) })
        // Discards every analytics call.
        val tracker = object : AnalyticsTracker {
            override fun trackScreen(screenKey: analytics.AnalyticScreens) = Unit
            override fun trackEvents(vararg event: AnalyticsTracker.AnalyticsEvent) = Unit
            override fun trackKey(analyticsKey: String) = Unit
        }
        val errors = mutableListOf<Throwable>()
        val deeplinks = DeeplinksFactory.newInstance(
            setOf(MiscDeeplinkFactory.newInstance(navigator, tracker)),
            object : ErrorHandler { override fun handleError(error: Throwable) { errors += error } },
            host,
            tracker,
        )

        deeplinks.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alnoLia")))
        // The first activity started from the host must be the trips list.
        assertEquals(TripsActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // Exactly one error is expected, so the link has to be reported once and not thrown.
        deeplinks.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("login")))
        assertEquals(1, errors.size)
    }
}

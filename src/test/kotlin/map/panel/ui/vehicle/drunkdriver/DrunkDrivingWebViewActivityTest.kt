/*
 * Builds the drunk driving check's intent through the same chain the app's modules provide: the
 * application module's flow controller, then the activity module's web flow. It launches the
 * check's screen with that intent, then checks the URL it loads and the result it gives after the
 * page's proceed call and a back press.
 */
package map.panel.ui.vehicle.drunkdriver

import android.provider.Settings
import android.webkit.WebView
import android_base.DialogHostActivity
import app.di3.ActivityModule
import app.di3.AppModule
import app.injection2.ComponentHolder
import dagger.Lazy
import navigation2.Navigator2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rental.data.DrunkDrivingInfo
import rental.data.DrunkDrivingRequestReason
import webview.CustomTabLauncher

/** The drunk driving check, opened by the vehicle panel through the screen's navigator. */
@RunWith(RobolectricTestRunner::class)
class DrunkDrivingWebViewActivityTest {

    @Test
    fun `the check loads the vehicle's page and, after the page's proceed, a back press returns proceed`() {
        val application = RuntimeEnvironment.getApplication()
        // the device's id, which the check's events carry hashed
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A set-up host activity supplies the context and activity the web flow is built from; the
        // check itself runs in its own screen.
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        val info = DrunkDrivingInfo("https://127.0.0.1/sober?vin=WBA0TEST", "user-1", "WBA0TEST", 7L, "1.0", DrunkDrivingRequestReason.RENTAL)
        val intent = ActivityModule(host).provideWebFlow(host, router, Lazy { CustomTabLauncher(host) })
            .createIntent(Navigator2.Destination.DrunkDriving(info))

        val screen = Robolectric.buildActivity(DrunkDrivingWebViewActivity::class.java, intent).setup().get()
        // The last loaded URL is checked by prefix only, so anything the screen appends to the
        // info's URL still passes.
        val url = shadowOf(screen.baseWebViewBinding.webView as WebView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://127.0.0.1/sober?vin=WBA0TEST"))

        // Proceed is called on the bridge directly, as the page's script would call it, and before
        // the back press, as the test's name requires.
        screen.DrunkDrivingJsBridge().proceed()
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        // 11 is the result code the test expects after proceed and the back press; it is pinned as
        // a number.
        assertEquals(11, shadowOf(screen).resultCode)
    }
}

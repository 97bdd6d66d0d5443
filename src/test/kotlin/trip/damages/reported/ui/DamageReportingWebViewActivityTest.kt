/*
 * Tests the damage reporting web screen under Robolectric. One test builds the launch intent
 * through WebFlowNavigator from a Navigator2 destination and starts the activity from that intent.
 * It then checks the loaded page's path and the vehicle JSON that the "android" JavaScript bridge
 * hands to the page. The other test calls the bridge's success callback and checks that the
 * TorreTix outcome kept in storage is still there after the screen pauses. Both reach the web view
 * through its Robolectric shadow.
 */
package trip.damages.reported.ui

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.damage.reporting.TorreTixStorage
import app.injection2.ComponentHolder
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import dagger.Lazy
import flow.WebFlowNavigator
import navigation2.Navigator2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import trip.damages.reported.data.TorreTixState
import trip.damages.reported.domain.DamageReportingEntryPoint
import webview.CustomTabLauncher

/** The damage reporting page, opened by Navigator2's DamageReporting destination (the vehicle panel's damage card). */
@RunWith(RobolectricTestRunner::class)
class DamageReportingWebViewActivityTest {

    @Test
    fun `the vehicle panel's destination opens the dashboard page, which reads the vehicle it reports on`() {
        // The host activity is only there to capture the intent the navigator starts; the shadow's
        // nextStartedActivity below returns it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screenFlow = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, Lazy { CustomTabLauncher(host) })
        // VIN "WBA1234567" and location 7 are the values the bridge must report back at the end of
        // this test.
        screenFlow.open(Navigator2.Destination.DamageReporting(DamageReportingEntryPoint.VEHICLE_PANEL, "WBA1234567", false, 7, false, null))
        val intent = shadowOf(host).nextStartedActivity

        val screen = Robolectric.buildActivity(DamageReportingWebViewActivity::class.java, intent).setup().get()
        var page: String? = null
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Keeps the first URL the web view loaded. While none is loaded yet, the chain falls
            // through to null and sleeps 100 ms, so the loop waits about five seconds at most and
            // stops sleeping once a URL is seen.
            page = page ?: shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl ?: null.also { Thread.sleep(100) }
        }

        // Only paths are compared, so the host and query string the environment adds to the URL
        // don't affect the result.
        assertEquals(Uri.parse(screen.currentEnvironment.buildUrl(app.config.DeepLinkResolver.Destination.Dashboard)).path, Uri.parse(page).path)
        val bridge = shadowOf(screen.baseWebViewBinding.webView).getJavascriptInterface("android") as DamageReportingWebViewActivity.WebViewBridge
        val vehicle = JSONObject(bridge.getVehicleInfo())
        assertEquals("WBA1234567", vehicle.getString("vin"))
        // The location id goes in as the Int 7 and comes out of the bridge's JSON as the string
        // "7".
        assertEquals("7", vehicle.getString("locationId"))
        assertEquals("VEHICLE_PANEL", vehicle.getString("entryPoint"))
    }

    @Test
    fun `a reported damage stays the outcome when the user then leaves the page`() {
        val intent = DamageReportingWebViewActivity.createIntent(
            RuntimeEnvironment.getApplication(), DamageReportingEntryPoint.RENTAL_HELP, "WBA1234567", false, false, 7, null,
        )
        val screen = Robolectric.buildActivity(DamageReportingWebViewActivity::class.java, intent).setup()
        // A second TorreTixStorage over the application's shared preferences, with a trampoline
        // scheduler, reads what the activity persisted rather than its in-memory state.
        val storage = TorreTixStorage(ReactiveStorage(SharedPreferenceWrapper(RuntimeEnvironment.getApplication()), moshi, Schedulers.trampoline()))
        val stored = { storage.observableGet().blockingFirst().value }

        (shadowOf(screen.get().baseWebViewBinding.webView).getJavascriptInterface("android") as DamageReportingWebViewActivity.WebViewBridge)
            .torreTixSucceeded()
        // Polls up to 50 times, 100 ms apart, until the success callback's write can be read back.
        repeat(50) { if (stored() == null) Thread.sleep(100) }
        screen.pause()
        // Leaves time for anything pausing sets off, so the assertion below would catch a later
        // write replacing the reported outcome.
        Thread.sleep(500)

        assertEquals(TorreTixState.DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY, stored())
    }
}

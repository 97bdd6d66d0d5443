/*
 * Tests the reported damages web screen as started by TorreTixLaunchInteractor. The interactor
 * gets user location streams built on trampoline schedulers and starts an intent from a plain host
 * activity. The test builds WebViewReportedDamagesActivity from that intent, then checks the page
 * path and the vehicle JSON that the "android" bridge returns.
 */
package trip.damages.reported.ui

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.config.DeepLinkResolver
import app.di3.AppModule
import app.info.display.DeviceInfo
import app.location.permission.LocationPermissionStateStore
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privacy.permissions.BlePermissionChecker
import reservation2.Reservations
import storage.SharedPreferenceWrapper
import trip.damages.reported.domain.TorreTixLaunchInteractor
import userLocation.GpsPositionProvider
import userLocation.UserLocationStreams

/** The reported damages page, started by its launcher (TorreTixLaunchInteractor) with the vehicle's city. */
@RunWith(RobolectricTestRunner::class)
class WebViewReportedDamagesActivityTest {

    @Test
    fun `the launcher opens the dashboard page, which reads the vehicle it reports on`() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // These location classes are wired by hand; with trampoline schedulers their work runs on
        // the calling thread, so the started intent can be read straight after the launch call.
        val userLocation = UserLocationStreams(
            GpsPositionProvider(
                app, DiagnosticFlagsProvider(SharedPreferenceWrapper(app)), DeviceInfo(app, AppModule(app).provideAppInfo()),
                Schedulers.trampoline(), Schedulers.trampoline(),
            ),
            LocationPermissionStateStore(BlePermissionChecker(app)),
        )
        // The assertions below expect, for this call, a locationId equal to Reservations.city's id
        // and an isStationBased of true.
        TorreTixLaunchInteractor(host, userLocation, Schedulers.trampoline(), Schedulers.trampoline())
            .launchTorreTix("WBA1234567", true, Reservations.city, false, null)
        val intent = shadowOf(host).nextStartedActivity

        val screen = Robolectric.buildActivity(WebViewReportedDamagesActivity::class.java, intent).setup().get()
        // A single idle of the main looper runs the queued page load before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()

        val page = shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl
        // Only paths are compared, so the environment's host and query string are left out of the
        // check.
        assertEquals(Uri.parse(screen.currentEnvironment.buildUrl(DeepLinkResolver.Destination.Dashboard)).path, Uri.parse(page).path)
        val bridge = shadowOf(screen.baseWebViewBinding.webView).getJavascriptInterface("android")
            as WebViewReportedDamagesActivity.WebViewReportedDamagesJavascriptBridge
        val vehicle = JSONObject(bridge.getVehicleInfo())
        assertEquals("WBA1234567", vehicle.getString("vin"))
        assertEquals(Reservations.city.id.toString(), vehicle.getString("locationId"))
        assertEquals(true, vehicle.getBoolean("isStationBased"))
        // Passes when distanceFromVehicle is absent or JSON null; only a real value fails it.
        assertFalse(vehicle.has("distanceFromVehicle") && !vehicle.isNull("distanceFromVehicle"))
    }
}

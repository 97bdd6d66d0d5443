/*
 * Checks, under Robolectric, the round trip of a station car booking. A request handed to the
 * booking launcher starts the booking page with its dates in the intent. The page's JavaScript
 * bridge call then finishes that page, and the launcher turns the result into its success
 * callback. The launcher is built while the host is only created, before it is started and
 * resumed. The started intent is replayed into a real screen, and the screen's result is handed
 * back to the host by hand.
 */
package feature.altavan.bookstationcar

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import map.panel.ui.altaVan.domain.StationCarAvailabilityRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import javax.inject.Provider

/** The booking page, started by the station panel's booking launcher for the chosen station and dates. */
@RunWith(RobolectricTestRunner::class)
class BookStationCarWebViewTest {

    @Test
    fun `the page's close call reports the booking to the station panel as a success`() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val outcomes = mutableListOf<String>()
        // Each callback appends its own word, so the final list shows which callback ran and how
        // many times.
        val booking = BookStationCarLauncherFactory.create(BookStationCarViewModule(), Provider { host.get() }).get()
            .create(host.get(), onSuccess = { outcomes += "booked" }, onFailure = { outcomes += "failed" })
        val panel = host.start().resume().get()
        val from = ZonedDateTime.of(2026, 12, 14, 9, 0, 0, 0, ZoneOffset.UTC)

        booking.handle(StationCarAvailabilityRequest("station-3", 7L, from, from.plusDays(2), from))
        val request = shadowOf(panel).nextStartedActivityForResult
        // The start time is 09:00 on 14 December at offset UTC, so it is written as an ISO instant
        // ending in Z.
        assertEquals("2026-12-14T09:00:00Z", request.intent.getStringExtra("FROM_DATE"))

        val screen = Robolectric.buildActivity(BookStationCarWebView::class.java, request.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The page registers its bridge under the JavaScript name "android". The cast fails if
        // another object is registered under that name.
        val bridge = shadowOf(screen.baseWebViewBinding.webView).getJavascriptInterface("android") as BookStationCarWebView.StationPanelJsBridge
        bridge.closeStationPanel()

        assertTrue(screen.isFinishing)
        // Robolectric does not route results between activities, so the screen's result code and
        // data are fed back to the host, whose launcher picks the callback.
        shadowOf(panel).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(listOf("booked"), outcomes)
    }
}

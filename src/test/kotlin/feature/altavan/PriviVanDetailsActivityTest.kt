/*
 * Launches a station booking's details through the web flow navigator from a bare host activity,
 * builds the details screen from the intent that launch recorded and checks its header. It then
 * calls the rental summary's cancel listener. No server answers, so the test polls for the error
 * toast and expects the screen to stay open.
 */
package feature.altavan

import altavan.provider.stations.data.RentalPriviVan
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.injection2.ComponentHolder
import dagger.Lazy
import flow.WebFlowNavigator
import java.util.Currency
import navigation2.Navigator2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.ZonedDateTime
import reservation2.Reservations
import webview.CustomTabLauncher

/** A station booking's details, opened by Navigator2's PriviVanDetails (the trips list's upcoming station booking). */
@RunWith(RobolectricTestRunner::class)
class PriviVanDetailsActivityTest {

    /**
     * The start lies two days ahead, and the header is expected to read as a free-cancellation
     * notice for it.
     */
    private val start = ZonedDateTime.now().plusDays(2)
    private val booking = RentalPriviVan(
        "booking-1", "WBA1234567", Reservations.series, start, start.plusDays(1), 7, 90.0, Currency.getInstance("EUR"), 0.3,
        "station-1", "Main station", start.minusDays(1), start, "", emptyList(), "", 4, "AUTOMATIC", "ELECTRIC", true,
        1, Reservations.city, 20.0, 80.0, "",
    )

    @Test
    fun `the trips list's station booking opens its details, where a cancellation the server refuses is reported`() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Uses the app component's flow intents, so the launch builds the same intent the app
        // itself would send.
        val screenFlow = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, Lazy { CustomTabLauncher(host) })
        screenFlow.launchWithSharedElements(Navigator2.Destination.PriviVanDetails(booking), emptyList())

        // The intent recorded on the host becomes the details screen's launch intent.
        val screen = Robolectric.buildActivity(PriviVanDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val title = screen.requireViewById<TextView>(feature.stationBasedRental.R.id.header_title).text.toString()
        assertTrue(title, title.startsWith("Free cancellation until"))

        // the summary's confirmed cancellation: no server answers here, so the booking stays and the screen says so
        screen.toolbarRequiredViewBinding().rentalSummary.onCancelReservationListener.invoke()
        // Polls up to 50 times with a 100 ms pause, about five seconds in all, idling the main
        // looper after each pause so callbacks from the failed request can post the toast.
        repeat(50) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(screen.getString(feature.stationBasedRental.R.string.station_base_rental_error_message), ShadowToast.getTextOfLatestToast())
        // A failed cancellation must leave the details screen open.
        assertTrue(!screen.isFinishing)
    }
}

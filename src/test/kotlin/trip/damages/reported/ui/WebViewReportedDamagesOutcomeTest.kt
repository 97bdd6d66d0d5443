/*
 * Checks that WebViewReportedDamagesActivity's presenter keeps the reported-successfully state
 * after torreTixSucceeded is called and the screen is paused. The test calls the bridge directly,
 * as the page's JavaScript would.
 */
package trip.damages.reported.ui

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reservation2.Reservations
import trip.damages.reported.data.DamageReportedWebViewState

/** The reported damages page's outcome, as the page reports it. */
@RunWith(RobolectricTestRunner::class)
class WebViewReportedDamagesOutcomeTest {

    @Test
    fun `a report the page has sent stays reported when the page is left`() {
        // The last argument is the location id, taken from Reservations.city; the other flags and
        // nulls are not checked here.
        val intent = WebViewReportedDamagesActivity.createIntent(RuntimeEnvironment.getApplication(), "WBA1234567", false, false, null, null, Reservations.city.id)
        val page = Robolectric.buildActivity(WebViewReportedDamagesActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val bridge = shadowOf(page.get().baseWebViewBinding.webView).getJavascriptInterface("android")
            as WebViewReportedDamagesActivity.WebViewReportedDamagesJavascriptBridge

        bridge.torreTixSucceeded()
        // Pausing must not reset the state that the callback set.
        page.pause()

        // Reads the presenter's in-memory state, unlike DamageReportingWebViewActivityTest, which
        // reads persisted storage.
        assertEquals(DamageReportedWebViewState.DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY, page.get().presenter.state)
    }
}

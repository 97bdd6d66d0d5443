/*
 * Starts VelmetroRefundWebView with a rental id and a second string argument and lets the main
 * looper run. It then checks the loaded URL's path and its rental_uuid query parameter.
 */
package webview

import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The fuel refund page, started with the intent that the fueling launcher sends for the rental. */
@RunWith(RobolectricTestRunner::class)
class VelmetroRefundWebViewTest {

    @Test
    fun `the refund screen opens the fuel refund page of the rental once the user's legal entity is known`() {
        val intent = VelmetroRefundWebView.createIntent(RuntimeEnvironment.getApplication(), "rental-7", "click_fuel_reimbursement2")

        val screen = Robolectric.buildActivity(VelmetroRefundWebView::class.java, intent).setup().get()
        // The URL is read only after the looper has drained, so work the screen posts before
        // loading has a chance to run first.
        shadowOf(Looper.getMainLooper()).idle()

        val page = Uri.parse(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)
        assertEquals("/mops/fuelreimbursement_payout/index.html", page.path)
        // The rental id passed to createIntent comes back unchanged as the rental_uuid query
        // parameter.
        assertEquals("rental-7", page.getQueryParameter("rental_uuid"))
    }
}

/*
 * Opens the payment profiles screen and takes the JavaScript interface that the screen registers
 * on its web view under the name "android". Each bridge call gets a JSON request whose inner
 * request is itself a JSON string, and then the main looper is drained. The reply is read as the
 * last javascript: URL the web view loaded.
 */
package googlepay

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.profiles.ui.PaymentProfilesActivity

/** The Google Pay bridge of the payment profiles page (the program's Google Pay page). */
@RunWith(RobolectricTestRunner::class)
class GooglePayWebViewActivityTest {

    @Test
    fun `the page's Google Pay requests are answered, not ready to pay and a failed payment`() {
        val context = RuntimeEnvironment.getApplication()
        val intent = PaymentProfilesActivity.createIntent(context)
        val screen = Robolectric.buildActivity(PaymentProfilesActivity::class.java, intent).setup().get()
        val webView = shadowOf(screen.baseWebViewBinding.webView)
        val bridge = webView.getJavascriptInterface("android") as GooglePayWebViewActivity.GooglePayBridge

        bridge.requestGooglePayAvailability("""{"environment":"TEST","isReadyToPayRequest":"{\"apiVersion\":2}"}""")
        // The reply reaches the web view only after main-looper work runs, so the looper is
        // drained before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:app.googlePayAvailable(false);", webView.lastLoadedUrl)

        bridge.initGooglePay("""{"environment":"TEST","paymentDataRequest":"{\"apiVersion\":2}"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // Only the start of the result call is compared, up to the third argument, and the full
        // URL is the failure message.
        assertTrue(webView.lastLoadedUrl, webView.lastLoadedUrl.startsWith("javascript:app.googlePayResult('FAILED', 'null', '17',"))
    }
}

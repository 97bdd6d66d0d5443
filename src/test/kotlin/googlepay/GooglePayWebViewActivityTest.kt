package googlepay

import android.os.Looper
import android_base.AppIdentifiers
import flow.FlowController
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.profiles.ui.PaymentProfilesActivity

/** The Google Pay bridge of the payments page (Router's Payments destination). */
@RunWith(RobolectricTestRunner::class)
class GooglePayWebViewActivityTest {

    @Test
    fun `the page's Google Pay requests are answered, not ready to pay and a failed payment`() {
        val context = RuntimeEnvironment.getApplication()
        val intent = FlowController(context, AppIdentifiers()).createIntent(Router.Destination.Payments())
        val screen = Robolectric.buildActivity(PaymentProfilesActivity::class.java, intent).setup().get()
        val webView = shadowOf(screen.baseWebViewBinding.webView)
        val bridge = webView.getJavascriptInterface("android") as GooglePayWebViewActivity.GooglePayBridge

        bridge.requestGooglePayAvailability("""{"environment":"TEST","isReadyToPayRequest":"{\"apiVersion\":2}"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:app.googlePayAvailable(false);", webView.lastLoadedUrl)

        bridge.initGooglePay("""{"environment":"TEST","paymentDataRequest":"{\"apiVersion\":2}"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(webView.lastLoadedUrl, webView.lastLoadedUrl.startsWith("javascript:app.googlePayResult('FAILED', 'null', '17',"))
    }
}

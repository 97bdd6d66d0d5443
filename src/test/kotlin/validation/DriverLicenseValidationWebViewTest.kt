/*
 * Starts the driver's licence validation screen from its own intent and checks the address its web
 * view loads: the path and the locale query parameter.
 */
package validation

import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The driver's licence validation page, started with its intent (no screen of the program opens it yet). */
@RunWith(RobolectricTestRunner::class)
class DriverLicenseValidationWebViewTest {

    @Test
    fun `the validation screen opens the driver's licence page`() {
        val intent = DriverLicenseValidationWebView.createIntent(RuntimeEnvironment.getApplication())

        val screen = Robolectric.buildActivity(DriverLicenseValidationWebView::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the path and the locale are checked, so the host and other parameters can change
        // without failing this test.
        val page = Uri.parse(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)
        assertEquals("/web/customer/drivers-license-ui/", page.path)
        assertEquals("en_US", page.getQueryParameter("locale"))
    }
}

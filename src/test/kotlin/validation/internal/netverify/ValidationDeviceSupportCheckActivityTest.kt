/*
 * Follows the path from the licence page to the scan preparation: the page's JavaScript bridge
 * starts the device check and finishes the page, and the device check, run on a device reported to
 * have a camera, starts NetverifyPreparationActivity and finishes itself.
 */
package validation.internal.netverify

import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import validation.DriverLicenseValidationWebView
import validation.internal.netverify.ui.NetverifyPreparationActivity

/** The device check, opened by the driver's licence page's pre-scan bridge. */
@RunWith(RobolectricTestRunner::class)
class ValidationDeviceSupportCheckActivityTest {

    @Test
    fun `the page's pre-scan action checks the device, which opens the scan's preparation`() {
        val application = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(
            DriverLicenseValidationWebView::class.java, DriverLicenseValidationWebView.createIntent(application),
        ).setup().get()
        // The bridge registered under the name android; the cast fails if another type is
        // registered there.
        val bridge = shadowOf(page.baseWebViewBinding.webView).getJavascriptInterface("android")
            as DriverLicenseValidationWebView.CloseBridge
        bridge.closePreScanWithAction(true)
        val check = shadowOf(page).nextStartedActivity
        assertEquals(ValidationDeviceSupportCheckActivity::class.java.name, check.component?.className)
        assertTrue(page.isFinishing)

        // Set before the check screen is built, so the check finds a camera.
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // Built from the intent the page started, carrying whatever the page put in it.
        val screen = Robolectric.buildActivity(ValidationDeviceSupportCheckActivity::class.java, check).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NetverifyPreparationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }
}

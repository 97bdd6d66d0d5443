/*
 * Builds the router's intent for the PreAuth3DSecure destination with a local billing URL and
 * starts PreAuth3DSecureActivity with it. The web view's last loaded URL must begin with that URL.
 */
package payment.preauth.ui

import android.os.Looper
import app.di3.AppModule
import app.injection2.ComponentHolder
import navigation2.Router
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The 3-D Secure screen, opened by the router's intent of the preauthorization notification's destination. */
@RunWith(RobolectricTestRunner::class)
class PreAuth3DSecureActivityTest {

    @Test
    fun `the notification's billing page of the environment's website loads in the web view`() {
        val application = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1:8090/billing/3ds?payment=42"
        val intent = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
            .createIntent(Router.Destination.PreAuth3DSecure(url))

        val activity = Robolectric.buildActivity(PreAuth3DSecureActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val loaded = shadowOf(activity.baseWebViewBinding.webView).lastLoadedUrl
        // startsWith accepts extra parameters appended to the given address, such as a further one
        // after payment=42; the loaded URL is the failure message.
        assertTrue(loaded, loaded.startsWith(url))
    }
}

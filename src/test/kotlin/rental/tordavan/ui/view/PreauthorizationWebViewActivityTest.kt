/*
 * Opens PreauthorizationWebViewActivity with the intent that flowIntents builds for the Router's
 * Preauth destination. It waits for the web view's loaded URL and checks its path and session
 * parameter, then checks that the screen reports isRentalReady.
 */
package rental.tordavan.ui.view

import android.net.Uri
import app.injection2.ComponentHolder
import authentication.ui.awaitLoadedUrl
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The preauthorization page, opened through the Router's Preauth destination as the trip configuration opens it. */
@RunWith(RobolectricTestRunner::class)
class PreauthorizationWebViewActivityTest {

    @Test
    fun `the preauthorization destination loads the payment provider's page and reports a ready rental`() {
        val url = "https://payments.example/preauth/3ds?session=42"
        // Only the URL goes into the destination. The page must be loaded from that URL alone.
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.Preauth(url))

        val screen = Robolectric.buildActivity(PreauthorizationWebViewActivity::class.java, intent).setup().get()

        // The path and query parameter are compared separately, so the scheme and host play no
        // part in the assertions.
        val page = Uri.parse(awaitLoadedUrl(screen.baseWebViewBinding.webView))
        assertEquals("/preauth/3ds", page.path)
        assertEquals("42", page.getQueryParameter("session"))
        assertTrue(screen.isRentalReady)
    }
}

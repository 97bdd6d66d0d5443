/*
 * Builds the registration screen from a deep-link payload whose first field is "de" but whose
 * promo code carries the country "AT". The test checks that the loaded page's path uses "at" and
 * that the `pc` query parameter carries the code.
 */
package authentication.ui

import android.net.Uri
import application.giveAndroidId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegistrationWebviewActivityTest {

    @Test
    fun `a registration deep link opens the registration page of the promo code's country`() {
        giveAndroidId()
        // the intent that the main screen sends for a registration deep link with a promo code
        val payload = RegistrationDeepLinkPayload("de", null, null, RegistrationPromoCode("SPRING", "AT"), null)
        val intent = RegistrationWebviewActivity.createIntent(RuntimeEnvironment.getApplication(), payload)
        val screen = Robolectric.buildActivity(RegistrationWebviewActivity::class.java, intent).setup().get()

        val page = Uri.parse(awaitLoadedUrl(screen.baseWebViewBinding.webView))
        // The country segment "at" comes from the promo code's country, not from the payload's
        // "de".
        assertEquals("/customer/at/registration/personal-data", page.path)
        assertEquals("SPRING", page.getQueryParameter("pc"))
    }
}

/*
 * Starts the personal details screen from its own intent, waits for the web view's first loaded
 * URL, and checks the path, the locale query parameter, and the fragment route.
 */
package account.edit.ui

import android.net.Uri
import authentication.ui.awaitLoadedUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The personal details web page, started with the intent the account screen's edit button sends. */
@RunWith(RobolectricTestRunner::class)
class AccountEditActivityTest {

    @Test
    fun `without a current city or a legal entity the page opens in the device's country`() {
        val intent = AccountEditActivity.createIntent(RuntimeEnvironment.getApplication())

        val screen = Robolectric.buildActivity(AccountEditActivity::class.java, intent).setup().get()

        val page = Uri.parse(awaitLoadedUrl(screen.baseWebViewBinding.webView))
        assertEquals("/spa/", page.path)
        // No city or legal entity is set up here, so the locale comes from the device. It is en_US
        // in this setup.
        assertEquals("en_US", page.getQueryParameter("locale"))
        assertEquals("sn-webview/personal-details", page.fragment)
    }
}

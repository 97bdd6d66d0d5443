package account.edit.ui

import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The personal details web page, started with the intent the account screen's edit button sends. */
@RunWith(RobolectricTestRunner::class)
class AccountEditActivityTest {

    @Test
    fun `without a current city or a legal entity the page opens in the device's country`() {
        val intent = AccountEditActivity.createIntent(RuntimeEnvironment.getApplication())

        val screen = Robolectric.buildActivity(AccountEditActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = Uri.parse(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)
        assertEquals("/spa/", page.path)
        assertEquals("en_US", page.getQueryParameter("locale"))
        assertEquals("sn-webview/personal-details", page.fragment)
    }
}

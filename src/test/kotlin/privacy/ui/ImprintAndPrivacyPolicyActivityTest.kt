package privacy.ui

import android.content.Intent
import android.net.Uri
import authentication.ui.awaitLoadedUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The privacy page, started with its intent (no screen of the program opens it yet). */
@RunWith(RobolectricTestRunner::class)
class ImprintAndPrivacyPolicyActivityTest {

    @Test
    fun `the privacy screen opens the legal page of the environment`() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImprintAndPrivacyPolicyActivity::class.java)

        val screen = Robolectric.buildActivity(ImprintAndPrivacyPolicyActivity::class.java, intent).setup().get()

        val page = Uri.parse(awaitLoadedUrl(screen.baseWebViewBinding.webView))
        // no legal entity yet: the page of the default country, in the system's language
        assertEquals("/us/en/legal", page.path)
    }
}

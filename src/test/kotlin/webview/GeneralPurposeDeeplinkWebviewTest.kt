package webview

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The deep link web view, started with the intent that the main screen sends for a web deep link. */
@RunWith(RobolectricTestRunner::class)
class GeneralPurposeDeeplinkWebviewTest {

    @Test
    fun `a deep link's page opens in the web view`() {
        val intent = GeneralPurposeDeeplinkWebview.newIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8090/spa/offers")

        val screen = Robolectric.buildActivity(GeneralPurposeDeeplinkWebview::class.java, intent).setup().get()

        assertEquals("http://127.0.0.1:8090/spa/offers", shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl.substringBefore('?'))
    }
}

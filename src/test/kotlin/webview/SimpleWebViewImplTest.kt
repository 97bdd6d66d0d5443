/*
 * Builds the link opener through WebViewFactory with a DialogHostActivity as its host and opens a
 * link with it. It then starts SimpleWebViewImpl from the intent the host recorded and checks the
 * loaded page.
 */
package webview

import android_base.DialogHostActivity
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The simple web view, opened by the link opener of WebViewModule (the screens' WebViewBridge). */
@RunWith(RobolectricTestRunner::class)
class SimpleWebViewImplTest {

    @Test
    fun `a link that a screen opens shows its page in the simple web view`() {
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val links = WebViewFactory.create(
            WebViewModule(), Provider { host }, CustomTabLauncherProvider.createCustomTabLauncherProvider(Provider { host }),
        ).get()

        links.openLink("http://127.0.0.1:8090/help/fuel", "Fuel")
        // The opener only starts an activity. The test launches the screen itself from the host's
        // next started intent.
        val screen = Robolectric.buildActivity(SimpleWebViewImpl::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The query is cut off before comparing, so parameters the screen appends to the URL do
        // not affect the check.
        assertEquals("http://127.0.0.1:8090/help/fuel", shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl.substringBefore('?'))
    }
}

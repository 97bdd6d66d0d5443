/*
 * Starts the libraries screen from its own intent and reads the HTML that the screen handed to its
 * web view through loadDataWithBaseURL. The page must use the asset folder as its base, must have
 * its acknowledgements placeholder replaced, and must put the Libraries heading before the
 * Licenses heading.
 */
package legal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The libraries' acknowledgements, started with the intent the menu sends. */
@RunWith(RobolectricTestRunner::class)
class LibrariesWebViewActivityTest {

    @Test
    fun `the page shows the libraries and then the licenses in the placeholder's content`() {
        val intent = LibrariesWebViewActivity.createIntent(RuntimeEnvironment.getApplication())

        val screen = Robolectric.buildActivity(LibrariesWebViewActivity::class.java, intent).setup().get()

        val page = shadowOf(screen.baseWebViewBinding.webView).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        val content = page.data
        assertTrue(content, "<!-- #ACKNOWLEDGEMENTS -->" !in content)
        // indexOf returns -1 when a heading is missing. A missing Libraries heading falls outside
        // the range, and a missing Licenses heading makes 0 until -1 empty, so either fails.
        assertTrue(content, content.indexOf("<h2>Libraries</h2>") in 0 until content.indexOf("<h2>Licenses</h2>"))
    }
}

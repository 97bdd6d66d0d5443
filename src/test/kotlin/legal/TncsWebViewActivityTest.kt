package legal

import android.os.Looper
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The terms and conditions page, started with the intent the menu sends. */
@RunWith(RobolectricTestRunner::class)
class TncsWebViewActivityTest {

    @Test
    fun `while the user's legal entity is unknown no terms page is loaded, and the screen stops cleanly`() {
        val intent = TncsWebViewActivity.createIntent(RuntimeEnvironment.getApplication())

        val controller = Robolectric.buildActivity(TncsWebViewActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(controller.get().baseWebViewBinding.webView).lastLoadedUrl)
        controller.stop()
    }
}

/*
 * Attaches a standalone GardaNiaView to a bare activity and shows a message. It then calls hide
 * and show back to back before the main looper runs again. The later show must win over the
 * pending hide, so the banner is still visible once all posted work has run.
 */
package gardania.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The connectivity banner's own show and hide, as its states drive them. */
@RunWith(RobolectricTestRunner::class)
class GardaNiaViewTest {

    @Test
    fun `a message shown while the banner is sliding away stays shown`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = GardaNiaView(activity)
        activity.setContentView(banner)
        banner.show("You are offline")
        // Lets the first show complete, so the hide below starts from a fully shown banner.
        shadowOf(Looper.getMainLooper()).idle()

        banner.hide()
        banner.show("Airplane mode is on")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, banner.visibility)
    }
}

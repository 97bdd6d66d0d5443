package gardania.ui

import activity.HelpActivity
import android.content.Intent
import android.os.Looper
import di.component.activityComponent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.webview.WebViewBinding

@RunWith(RobolectricTestRunner::class)
class GardaNiaTest {

    @Test
    fun `the web view's connectivity banner shows the offline and airplane mode states`() {
        // A screen of the program (a BaseActivity, whose activity component the view component needs).
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        activity.activityComponent() // as the injection of a screen creates it
        // Inflating the banner injects it through the view component; attaching it starts it.
        val binding = WebViewBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        shadowOf(Looper.getMainLooper()).idle()

        val banner = binding.gardaNia
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("You are offline", banner.text.toString())

        activity.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Airplane mode is on", banner.text.toString())
    }
}

package payment.profiles.ui

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import core.webview.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The payment profiles web view, started with the intent of the payments screen's payment profiles button. */
@RunWith(RobolectricTestRunner::class)
class PaymentProfilesActivityTest {

    @Test
    fun `a logged out user is shown the login prompt instead of the checkout page`() {
        val intent = PaymentProfilesActivity.createIntent(RuntimeEnvironment.getApplication())

        val activity = Robolectric.buildActivity(PaymentProfilesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = activity.findViewById<FrameLayout>(R.id.auxiliary_frame)!!
        assertEquals(View.VISIBLE, prompt.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.refresh_layout)!!.visibility)
        assertEquals(1, prompt.childCount)
        assertEquals(View.VISIBLE, prompt.findViewById<TextView>(common.resources.R.id.text)!!.visibility)
    }
}

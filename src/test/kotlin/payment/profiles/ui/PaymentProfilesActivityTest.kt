package payment.profiles.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import authentication.ui.LoginWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import common.resources.R

/** The payment profiles page (an account-stateful Google Pay page), started with the intent of the payments screen's payment profiles button. */
@RunWith(RobolectricTestRunner::class)
class PaymentProfilesActivityTest {

    @Test
    fun `the payment profiles page asks a logged-out user to log in`() {
        val context = RuntimeEnvironment.getApplication()
        val intent = PaymentProfilesActivity.createIntent(context)

        val screen = Robolectric.buildActivity(PaymentProfilesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // no account: the login prompt stands in place of the page, and it opens the login screen
        val frame = screen.baseWebViewBinding.auxiliaryFrame
        assertEquals(View.VISIBLE, frame.visibility)
        assertEquals(View.GONE, screen.baseWebViewBinding.refreshLayout.visibility)
        frame.findViewById<TextView>(R.id.text)!!.performClick()
        assertEquals(LoginWebviewActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component?.className)
    }
}

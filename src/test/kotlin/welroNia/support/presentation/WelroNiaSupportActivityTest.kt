/*
 * Registers a mail activity for ACTION_SEND so the support screen has a target that resolves. It
 * starts WelroNiaSupportActivity with five values, clicks through to submit, and checks the send
 * intent that was started. The expected body is the string resource formatted with the customer
 * and vehicle values, so the test follows any change to the resource text.
 */
package welroNia.support.presentation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import feature.digital_fueling.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The fueling support screen, with the intent that the digital fueling launcher sends from the gas
 * station panel's fueling info (the panel is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class WelroNiaSupportActivityTest {

    @Test
    fun `the refund request by credits goes out by e-mail with the customer and the vehicle`() {
        val application = RuntimeEnvironment.getApplication()
        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(application.packageManager).addActivityIfNotPresent(mailApp)
        // The DEFAULT category is needed because an implicit startActivity only matches filters
        // that include CATEGORY_DEFAULT; without this filter no app would resolve the send intent.
        shadowOf(application.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val intent = WelroNiaSupportActivity.createIntent(application, "B-SN 42", "Diesel", "1234", "customer-7", 3)

        val screen = Robolectric.buildActivity(WelroNiaSupportActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The header shows the fourth createIntent argument, 1234.
        assertEquals("1234", screen.findViewById<TextView>(R.id.header_text)!!.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.footer_layout)!!.visibility)
        // The content layout is clicked before submit, in the order a user would; the mail is
        // expected only after both clicks.
        screen.findViewById<View>(R.id.content_layout)!!.performClick()
        screen.findViewById<View>(R.id.submit_button)!!.performClick()

        // Submit leaves the mail as the next started activity, not as a chooser, because a single
        // app resolves ACTION_SEND.
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(
            screen.getString(R.string.digital_fueling_refund_credit, "customer-7", "B-SN 42"),
            mail.getStringExtra(Intent.EXTRA_TEXT),
        )
    }
}

/*
 * Starts MainActivity with its show-login intent and checks that the login web view was started.
 * It then delivers a loyalty link as a new intent and checks that the loyalty web view follows.
 */
package activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import authentication.ui.LoginWebviewActivity
import feature.loyalty.webview.ui.LoyaltyWebviewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityIntentsTest {

    @Test
    fun `the main screen's login intent opens the login, and a loyalty link the loyalty page`() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createShowLoginIntent(RuntimeEnvironment.getApplication())).setup()
        val screen = shadowOf(controller.get())
        // Each nextStartedActivity call removes one entry from the queue, and the sequence ends at
        // null. opened() therefore drains the queue, and a later call sees only starts made since
        // the last one.
        fun opened() = generateSequence { screen.nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(opened().contains(LoginWebviewActivity::class.java.name))

        // newIntent hands the link to the running activity. Idling the main looper lets any work
        // it posted run before the check.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://fleet.example/web/customer/loyalty-ui/rewards")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(opened().contains(LoyaltyWebviewActivity::class.java.name))
    }
}

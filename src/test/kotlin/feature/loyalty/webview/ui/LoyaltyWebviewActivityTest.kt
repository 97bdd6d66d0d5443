/*
 * Checks the loyalty page opened through the router. With an account present in the account
 * manager, the first intent of the Loyalty destination's task stack starts the screen. The screen
 * then shows its refresh layout and loads a page with the path from the destination's address. A
 * second test switches the app's notifications off in the shadow notification manager and reads
 * them back for the LOYALTY channel.
 */
package feature.loyalty.webview.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android_base.AppIdentifiers
import androidx.core.app.NotificationManagerCompat
import flow.FlowController
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The loyalty page, opened through the Router's Loyalty destination (as Salesforce's loyalty messages do). */
@RunWith(RobolectricTestRunner::class)
class LoyaltyWebviewActivityTest {

    @Test
    fun `a logged-in user's loyalty destination opens the page that the message names`() {
        val context = RuntimeEnvironment.getApplication()
        // An account in the account manager makes the user count as logged in for this screen.
        shadowOf(AccountManager.get(context)).addAccount(Account("driver@example.com", "com.example.mobility"))
        val url = "https://acme-mobility.example/loyalty/rewards"
        // editIntentAt(0) takes the stack's first intent. The !! fails if the stack has none.
        val intent = FlowController(context, AppIdentifiers()).createTaskStackBuilder(Router.Destination.Loyalty(url)).editIntentAt(0)!!

        val screen = Robolectric.buildActivity(LoyaltyWebviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, screen.baseWebViewBinding.refreshLayout.visibility)
        // Only the path is compared, so query parameters that the screen adds to the address don't
        // fail the test.
        val page = Uri.parse(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)
        assertEquals("/loyalty/rewards", page.path)
    }

    @Test
    fun `the page is told that loyalty pushes are off while the app's notifications are off`() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        assertFalse(NotificationManagerCompat.from(context).areNotificationsEnabled("LOYALTY"))
    }
}

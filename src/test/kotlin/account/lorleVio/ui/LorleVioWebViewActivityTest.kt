/*
 * Stores an account of the app's account type, opens the LorleVio destination's web view screen,
 * and checks that an http page loads while the screen stays open.
 */
package account.lorleVio.ui

import android.accounts.Account
import android.accounts.AccountManager
import app.injection2.ComponentHolder
import authentication.ui.awaitLoadedUrl
import com.example.mobility.R
import navigation2.Router
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LorleVioWebViewActivityTest {

    @Test
    fun `the LorleVio destination opens the outstanding balances page for a logged-in user`() {
        val context = RuntimeEnvironment.getApplication()
        // An account of the app's type, with no password or extras, is what makes the user count
        // as logged in for this screen.
        AccountManager.get(context).addAccountExplicitly(Account("driver", context.getString(R.string.account_type)), null, null)
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.LorleVio())

        val screen = Robolectric.buildActivity(LorleVioWebViewActivity::class.java, intent).setup().get()

        // Only the scheme is checked, not the page's path.
        assertTrue(awaitLoadedUrl(screen.baseWebViewBinding.webView).startsWith("http"))
        // The screen must not have closed itself, as it might for a logged-out user.
        assertFalse(screen.isFinishing)
    }
}

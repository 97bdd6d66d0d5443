/*
 * Opens the account screen from the account event intent, then asks its account manager to remove
 * an account while none is stored.
 */
package account

import account.display.ui.AccountActivity
import app.injection2.ComponentHolder
import navigation2.Router
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UserAccountManagerTest {

    @Test
    fun `a logout when no account is stored calls back at once`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.AccountEvent)
        val screen = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        val removed = CountDownLatch(1)

        screen.userAccountManager.removeAccount { removed.countDown() }

        // The latch is counted down only by the removal callback, so a callback that never runs
        // leaves await false after 5 seconds.
        assertTrue(removed.await(5, TimeUnit.SECONDS))
    }
}

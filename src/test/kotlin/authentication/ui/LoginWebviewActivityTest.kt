/*
 * Opens the login web-view screen from the intent for the Login destination, both without and with
 * an account in the `AccountManager`. Without an account, `awaitLoadedUrl` polls until the web
 * view has loaded a page, and the test checks its path and `client_id`. With an account, the
 * screen finishes, shows the general error toast and loads nothing. `awaitLoadedUrl` is internal
 * so that the registration test in this package can share it.
 */
package authentication.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.net.Uri
import application.giveAndroidId
import android.os.Looper
import android.webkit.WebView
import app.injection2.ComponentHolder
import com.example.mobility.R
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginWebviewActivityTest {

    @Test
    fun `the login destination opens the login page while no account is stored`() {
        // Robolectric gives the device no Android ID, and the app's device identifiers are hashed
        // from it, so one is set before the screen is built.
        giveAndroidId()
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.Login)
        val screen = Robolectric.buildActivity(LoginWebviewActivity::class.java, intent).setup().get()

        val page = Uri.parse(awaitLoadedUrl(screen.baseWebViewBinding.webView))
        assertEquals("/customer/login/", page.path)
        assertEquals("android_2fa", page.getQueryParameter("client_id"))
        assertFalse(screen.isFinishing)
    }
}

/** The URL that the web view loads once the screen's state arrives (the storage reads off the main thread). */
internal fun awaitLoadedUrl(webView: WebView): String {
    // Up to 3000 rounds, each draining the main looper and then sleeping 10 ms: about 30 s plus
    // the idle time. It returns the first URL it sees.
    repeat(3000) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(webView).lastLoadedUrl?.let { return it }
        Thread.sleep(10)
    }
    // The loop ran out without a page: `error` throws `IllegalStateException`, so the test fails
    // rather than parsing an empty URL.
    error("no page was loaded")
}

@RunWith(RobolectricTestRunner::class)
class LoginWebviewStoredAccountTest {

    @Test
    fun `with an account stored, the login screen closes and shows the general error`() {
        val context = RuntimeEnvironment.getApplication()
        // The account type comes from the app's resources; the password and extras are null.
        AccountManager.get(context).addAccountExplicitly(Account("driver", context.getString(R.string.account_type)), null, null)
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.Login)
        val screen = Robolectric.buildActivity(LoginWebviewActivity::class.java, intent).setup().get()
        // One idle runs the main-thread work queued during `setup()` before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertEquals(context.getString(R.string.fatal_general_error), ShadowToast.getTextOfLatestToast())
        // A null last URL means the web view never loaded a page.
        assertNull(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)
    }
}

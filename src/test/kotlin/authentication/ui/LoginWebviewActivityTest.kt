package authentication.ui

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import app.injection2.ComponentHolder
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginWebviewActivityTest {

    @Test
    fun `the login destination opens the login page while no account is stored`() {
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
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(webView).lastLoadedUrl?.let { return it }
        Thread.sleep(10)
    }
    error("no page was loaded")
}

/*
 * Opens PassSubscriptionWebViewActivity with the intent that WebFlowNavigator builds for the
 * Subscribe destination, with no user logged in. The auxiliary frame must be visible and the
 * refresh layout gone. The web view must not have loaded any URL.
 */
package pass.ui

import android.os.Looper
import android.view.View
import app.injection2.ComponentHolder
import flow.WebFlowNavigator
import navigation2.Navigator2.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.CustomTabLauncher

/** The pass subscription page, opened with the intent of the menu's pass subscription entry. */
@RunWith(RobolectricTestRunner::class)
class PassSubscriptionWebViewActivityTest {

    @Test
    fun `a logged-out user is asked to log in and no page is loaded`() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })

        val screen = Robolectric.buildActivity(PassSubscriptionWebViewActivity::class.java, navigator.createIntent(Destination.Subscribe)).setup().get()
        // Idling twenty times with 10 ms sleeps in between gives work on other threads about 200
        // ms to post back to the main looper before the asserts.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(View.VISIBLE, screen.baseWebViewBinding.auxiliaryFrame.visibility)
        assertEquals(View.GONE, screen.baseWebViewBinding.refreshLayout.visibility)
        assertNull(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)
    }
}

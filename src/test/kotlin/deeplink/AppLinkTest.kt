/*
 * Resolves a loyalty link through the package manager, starts the resolved activity with it and
 * follows the activities it starts until the loyalty web view appears, then checks that this
 * screen received the full link.
 */
package deeplink

import activity.MainActivity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import feature.loyalty.webview.ui.LoyaltyWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link of the app's host, opened from outside the app: the manifest sends it to the main screen, which hands it to its handler. */
@RunWith(RobolectricTestRunner::class)
class AppLinkTest {

    @Test
    fun `a loyalty link of the app's host opens the main screen and its loyalty page`() {
        val application = RuntimeEnvironment.getApplication()
        // The browsable category and this app's package limit resolution to the manifest's own
        // intent filters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fleet.example/web/customer/loyalty-ui/tiers"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(application.packageName)
        // single() fails the test if no activity, or more than one, accepts the link.
        val component = application.packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, component.name)

        val screen = Robolectric.buildActivity(MainActivity::class.java, link.setClassName(application, component.name)).setup().get()
        // Runs the work posted to the main looper, where the handler may start the loyalty screen.
        shadowOf(Looper.getMainLooper()).idle()

        // generateSequence stops at the first null, so first() throws if the loyalty screen was
        // never started.
        val loyalty = generateSequence { shadowOf(screen).nextStartedActivity }.first { it.component?.className == LoyaltyWebviewActivity::class.java.name }
        assertEquals(link.dataString, loyalty.getStringExtra("TARGET_LOYALTY_URL"))
    }
}

/*
 * Checks that a personal details link is recognized by its fragment path even when its host is not
 * the app's own.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeeplinkKeyTest {

    @Test
    fun `a personal details link of another host is the personal details key`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.org/spa/#/sn-webview/personal-details"))

        // find returns the first matching entry in declaration order, so an earlier entry that
        // also matched this link would fail the check.
        assertEquals(DeeplinkKey.PERSONAL_DETAILS_EDIT, DeeplinkKey.entries.find { it.matches(link) })
    }
}

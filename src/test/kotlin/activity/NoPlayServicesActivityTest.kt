/*
 * Builds NoPlayServicesActivity from its own createIntent and collects all text under the content
 * view. It then checks that the text holds the missing Play services message and that the
 * analytics field was injected.
 */
package activity

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowView

@RunWith(RobolectricTestRunner::class)
class NoPlayServicesActivityTest {

    @Test
    fun `the Play services check's screen is injected and tells that Play services are missing`() {
        // The intent that the main screen's Play services check (PlayServicesChecker) starts.
        val intent = NoPlayServicesActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(NoPlayServicesActivity::class.java, intent).setup().get()
        // innerText joins the text of every view under the content root, so the message is found
        // wherever it sits in the layout. The assert prints that text on failure.
        val shown = ShadowView.innerText(screen.findViewById(android.R.id.content))
        assertTrue(shown, shown.contains(screen.getString(feature.main.R.string.no_play_services_message)))
        assertNotNull(screen.analytics)
    }
}

package activity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoPlayServicesActivityTest {

    @Test
    fun `the Play services check's screen is injected and tells that Play services are missing`() {
        // The intent that the main screen's Play services check (PlayServicesChecker) starts.
        val intent = NoPlayServicesActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(NoPlayServicesActivity::class.java, intent).setup().get()
        assertEquals(screen.getString(feature.main.R.string.no_play_services_title), screen.title.toString())
        assertNotNull(screen.analytics)
    }
}

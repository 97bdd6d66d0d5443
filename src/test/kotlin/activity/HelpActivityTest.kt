package activity

import android.view.ViewGroup
import android.widget.TextView
import app.config.TripNavigator
import app.di3.AppModule
import core.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {

    @Test
    fun theTripFlowsHelpTargetOpensTheHelpScreen() {
        val application = RuntimeEnvironment.getApplication()
        val intent = AppModule(application).provideLoginIntentFactory(application)
            .intentFor(TripNavigator.TripTarget.HelpTarget)

        val activity = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()

        val screen = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertNotNull(activity.supportActionBar)
        assertEquals(activity.getString(R.string.help_title), (screen.getChildAt(1) as TextView).text)
    }
}

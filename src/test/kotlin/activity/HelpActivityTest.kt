/*
 * Builds the trip flow's help intent, waits for the startup executor, starts HelpActivity, and
 * checks its action bar, its title text, and the last resumed activity key in Crashlytics.
 */
package activity

import android.view.ViewGroup
import android.widget.TextView
import app.config.TripNavigator
import app.di3.AppModule
import app.injection2.ComponentHolder
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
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
        // The intent comes from the same factory the app uses for trip targets, so a wrong mapping
        // for HelpTarget fails here.
        val intent = AppModule(application).provideLoginIntentFactory(application)
            .intentFor(TripNavigator.TripTarget.HelpTarget)

        // The supervisors start on the startup executor; they have started once it is idle.
        ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
        // setup runs create, start and resume, so the lifecycle log has already recorded this
        // activity by the time of the checks below.
        val activity = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()

        // The content frame's first child is the layout root the activity set.
        val screen = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertNotNull(activity.supportActionBar)
        // The title is expected as the second child of that root, which must be a TextView, or the
        // cast throws.
        assertEquals(activity.getString(R.string.help_title), (screen.getChildAt(1) as TextView).text)
        // The activity lifecycle log names the resumed screen in crash reports.
        assertEquals(HelpActivity::class.java.name, Firebase.crashlytics.customKeys["last_resumed_activity"])
    }
}

/*
 * Follows the update flow from start to end. The root component builds the intent for the
 * UpdateApp destination, and that intent starts MainActivity. MainActivity must start
 * UpdateNecessaryActivity and finish itself. The captured intent then opens the update screen, and
 * clicking its view with id d must start MainActivity again.
 */
package activity.update

import activity.MainActivity
import android.os.Looper
import android.widget.TextView
import app.injection2.ComponentHolder
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateScreensTest {

    @Test
    fun `the update destination opens the update screen over a cleared task, whose button restarts the app`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.UpdateApp)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // generateSequence pulls started intents until nextStartedActivity returns null. single
        // then requires exactly one of them to target UpdateNecessaryActivity, and any other
        // started screens are ignored.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }
            .single { it.component?.className == UpdateNecessaryActivity::class.java.name }
        assertTrue(main.isFinishing)

        val update = Robolectric.buildActivity(UpdateNecessaryActivity::class.java, opened).setup().get()
        update.findViewById<TextView>(feature.update.R.id.d)!!.performClick()
        val restart = shadowOf(update).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
    }
}

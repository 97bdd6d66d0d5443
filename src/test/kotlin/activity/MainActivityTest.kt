/*
 * Checks under Robolectric that the manifest resolves exactly one launcher activity, MainActivity,
 * and that starting it through that launcher intent lays out the map with its settings button. It
 * then checks that the location permission flag is stored once start-up has run.
 */
package activity

import android.content.Intent
import android.os.Looper
import map.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.SharedPreferenceWrapper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun `the launcher opens the main screen with the map, and its hooks run`() {
        val application = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.packageName)
        // single() fails the test if the launcher intent resolves to zero activities or to more
        // than one, so a second launcher entry breaks it.
        val component = application.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, component.name)

        val screen = Robolectric.buildActivity(MainActivity::class.java, launcher.setClassName(application, component.name)).setup().get()
        // Idling the main looper runs the tasks posted during create, start and resume. Without it
        // the preference read below may not be written yet.
        shadowOf(Looper.getMainLooper()).idle()

        val map = screen.findViewById<MapView>(feature.main.R.id.map)!!
        assertNotNull(map.findViewById(feature.map.view.R.id.mapSettingsFab))
        // The location permission hook asked for the permission once the screen started.
        assertTrue(SharedPreferenceWrapper(application).getBoolean("LOCATION_PERMISSION_REQUEST_SHOWN", false))
    }
}

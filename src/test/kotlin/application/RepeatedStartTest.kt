/*
 * Checks that each start of the program's Application on a plain host adds exactly one to the
 * stored count of app openings, read back through the dependency graph's preferences.
 */
package application

import app.injection2.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepeatedStartTest {

    @Test
    fun eachStartCountsOneAppOpening() {
        // The app was opened four times before on this device.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.prironia", 0).edit()
            .putInt("APP_OPENINGS", 4).commit()

        startApplication()

        // The seeded 4 plus this one start gives 5; the 0 default only applies if the start stored
        // nothing under that key.
        assertEquals(5, ComponentHolder.root.applicationBindings.preferences.getInt("APP_OPENINGS", 0))
    }
}

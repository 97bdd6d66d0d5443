/*
 * Checks the vehicle filters screen end to end. The web flow navigator, built from the app and
 * activity modules, starts the screen for the VehicleFilter destination. The reset menu item
 * rewrites the saved filters in shared preferences, and the show vehicles button closes the
 * screen.
 */
package filter.ui

import android.os.Looper
import android.widget.Button
import android_base.DialogHostActivity
import app.di3.ActivityModule
import app.di3.AppModule
import app.injection2.ComponentHolder
import dagger.Lazy
import navigation2.Navigator2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import settings.domain.FloatPreference
import settings.domain.VehiclesBooleanPreference
import storage.SharedPreferenceWrapper
import webview.CustomTabLauncher

/** The vehicle filters, opened by the navigation overlay's filter button through the screen's navigator. */
@RunWith(RobolectricTestRunner::class)
class FiltersActivityTest {

    @Test
    fun `the filters screen resets the saved filters and closes on its show vehicles button`() {
        val application = RuntimeEnvironment.getApplication()
        val preferences = SharedPreferenceWrapper(application)
        // Non-default values are saved first, so the reset visibly changes both of them.
        preferences.putBoolean(VehiclesBooleanPreference.HIGHLIGHT_CHILD_SEAT.key, true)
        preferences.putFloat(FloatPreference.FILTER_FUEL_LEVEL_MIN.key, 50f)
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        ActivityModule(host).provideWebFlow(host, router, Lazy { CustomTabLauncher(host) })
            .navigateTo(Navigator2.Destination.VehicleFilter)

        // The navigator started the screen from the host, so its intent is taken from the host's
        // started activities.
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // onOptionsItemSelected returns true only when the screen handles the reset item.
        assertTrue(screen.onOptionsItemSelected(RoboMenuItem(feature.map.filters.R.id.reset_filters)))
        // The default given here is true, so reading false means the reset wrote false rather than
        // removing the key.
        assertEquals(false, preferences.getBoolean(VehiclesBooleanPreference.HIGHLIGHT_CHILD_SEAT.key, true))
        // The default given here is -1f, so reading the default state means the reset wrote that
        // value.
        assertEquals(FloatPreference.FILTER_FUEL_LEVEL_MIN.defaultState, preferences.getFloat(FloatPreference.FILTER_FUEL_LEVEL_MIN.key, -1f))

        val apply = screen.findViewById<Button>(feature.map.filters.R.id.apply_button)!!
        // The button text is the default locale's string from the app's resources.
        assertEquals("Show vehicles", apply.text.toString())
        apply.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}

/*
 * Opens the settings activity from the router's Settings intent and waits for the Compose content
 * to show a node whose texts include "Satellite". It clicks that entry through its semantics and
 * checks that the stored map-type preference now holds the satellite value.
 */
package settings.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.di3.AppModule
import app.injection2.ComponentHolder
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.semanticsNodes
import payment.texts
import settings.domain.IntegerPreference.Companion.PreferenceMapType
import settings.domain.MapTypePreferences
import storage.SharedPreferenceWrapper

/** The settings page, opened by the Router's Settings destination (the menu's settings entry). */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun `the settings destination opens the page, whose map type choice is stored`() {
        val application = RuntimeEnvironment.getApplication()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, router.createIntent(Router.Destination.Settings)).setup().get()

        // the page shows once the settings' state (the city's zone, gas stations and toggles) is there
        var satellite: SemanticsNode? = null
        // There are at most 50 rounds of idling plus a 100 ms sleep, about five seconds in all;
        // once the node is found, the remaining rounds do nothing.
        repeat(50) {
            if (satellite == null) {
                shadowOf(Looper.getMainLooper()).idle()
                // The Compose semantics nodes under the content frame are searched, and a node
                // matches when "Satellite" is among its texts.
                satellite = semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!).firstOrNull { "Satellite" in texts(it) }
                if (satellite == null) Thread.sleep(100)
            }
        }
        // The walk starts at the text node itself and goes up through its parents to the first one
        // with an OnClick action. first throws if no node was found or none of them is clickable.
        generateSequence(satellite) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The preference stores the enum's ordinal and is read through a fresh wrapper over the
        // same preferences.
        assertEquals(PreferenceMapType.SATELLITE.ordinal, MapTypePreferences(SharedPreferenceWrapper(application)).mapType)
    }
}

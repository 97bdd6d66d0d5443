/*
 * Goes from the navigator to the search screen and on to the contact picker. A dialog host
 * activity and the app module's router are used to build the activity module's web flow, which is
 * asked for the Search destination. The intent it starts is captured from the host's shadow and
 * used to launch the screen. Clicking the screen's action button must then start a pick intent for
 * postal addresses.
 */
package search.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android_base.DialogHostActivity
import app.di3.ActivityModule
import app.di3.AppModule
import app.injection2.ComponentHolder
import dagger.Lazy
import navigation2.Navigator2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import webview.CustomTabLauncher

/** The address search, opened by the navigation overlay's search field through the screen's navigator. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun `the search screen asks the contacts for a postal address`() {
        val application = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        ActivityModule(host).provideWebFlow(host, router, Lazy { CustomTabLauncher(host) })
            .navigateTo(Navigator2.Destination.Search(isFromRental = false))

        // nextStartedActivity returns the intent the host started without launching it, so the
        // screen is launched from it on the next line.
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // Drains posted work so the screen has finished setting up before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<View>(feature.search.R.id.action_button)!!.performClick()
        val picker = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, picker.action)
        // This MIME type lists the contacts' structured postal addresses.
        assertEquals("vnd.android.cursor.dir/postal-address_v2", picker.type)
    }
}

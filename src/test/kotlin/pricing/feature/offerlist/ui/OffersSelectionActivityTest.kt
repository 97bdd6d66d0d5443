/*
 * Opens the offers screen the way the vehicle selector does. The selector comes from
 * OffersSelectionModule's generated provider on a host activity, and its listener is told that a
 * test vehicle was selected. The intent the host started for a result is then used to launch
 * OffersSelectionActivity. Before any offers arrive, the screen shows its loading list and keeps
 * the start button disabled.
 */
package pricing.feature.offerlist.ui

import android.os.Looper
import android.view.View
import android.widget.Button
import android_base.DialogHostActivity
import androidx.recyclerview.widget.RecyclerView
import app.injection2.ComponentHolder
import di.component.DaggerApplicationComponent
import feature.pricing.R
import javax.inject.Provider
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pricing.ExtrasPresenterProvider
import pricing.OffersSelectionModule
import rollover.dialog.RentalOffersHolder

@RunWith(RobolectricTestRunner::class)
class OffersSelectionActivityTest {

    @Test
    fun `the vehicle selector opens the offers screen for the vehicle, which shows its placeholder packages while the offers load`() {
        // a screen on the app's base activity stands in for the map's vehicle panel, which opens the selector
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).create()
        // The selector gets the host activity lazily, a new RentalOffersHolder and the reservation
        // actions of the root component, which must be a DaggerApplicationComponent for the cast
        // to succeed.
        val selector = ExtrasPresenterProvider.create(
            OffersSelectionModule(),
            Provider { host.get() },
            Provider { RentalOffersHolder() },
            Provider { (ComponentHolder.root as DaggerApplicationComponent).reservationActions },
        ).get()
        val listener = selector.getListener()
        // The host is started and resumed only after the listener has been taken.
        host.start().resume()

        listener.onVehicleSelected(testVehicle())
        // Selecting the vehicle started an activity for a result on the host, and its intent is
        // reused unchanged.
        val intent = shadowOf(host.get()).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(OffersSelectionActivity::class.java, intent).setup().get()

        // Runs the tasks posted to the main looper during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        // no offers yet: the header and four placeholder packages, and the start button waits
        val loading = screen.requireViewById<RecyclerView>(R.id.loading_list)
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(5, loading.adapter!!.itemCount)
        // The package list stays hidden while loading.
        assertEquals(View.GONE, screen.requireViewById<RecyclerView>(R.id.packages_list).visibility)
        val start = screen.requireViewById<Button>(R.id.select_garra_rio_button)
        assertEquals("Start rental", start.text.toString())
        // The start button stays disabled until offers load.
        assertFalse(start.isEnabled)
    }
}

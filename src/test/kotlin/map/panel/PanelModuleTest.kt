/*
 * Checks the rental button resetter that PanelModule provides, wired into a
 * BluetoothAdapterInteractor. The enable request leaves the button's state at RENTING while the
 * dialog is open, and a cancelled result sets it to IDLE.
 */
package map.panel

import android.app.Activity
import androidx.activity.ComponentActivity
import app.di3.AppModule
import bluetooth.BluetoothAdapterInteractor
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor.PanelRentalState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PanelModuleTest {

    @Test
    fun `the Bluetooth enable dialog's outcome resets the rental button to idle`() {
        val button = RentalButtonAnimationInteractor()
        button.setState(PanelRentalState.RENTING)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val bluetooth = BluetoothAdapterInteractor(
            controller.get(),
            PanelModule().provideRentalButtonIdleResetter(button),
            AppModule(controller.get().application).provideAppInfo(),
        )
        // The state stream is subscribed after resume, so its last value shows the state that
        // results from each step.
        val activity = controller.start().resume().get()
        val states = button.stateEvents.test()

        bluetooth.enable()
        // enable must have started an activity for a result; its intent is used to send the answer
        // back.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PanelRentalState.RENTING, states.values().last())

        // Even a cancelled answer, with no data, resets the state to IDLE.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(PanelRentalState.IDLE, states.values().last())
    }
}

/*
 * Shows the missing preconditions dialog with Bluetooth off as the only missing precondition. It
 * then switches the adapter on and sends the platform's state change broadcast, and checks that
 * the dialog closes. The check should then emit that the rental actions can proceed, with user
 * interaction required. The check's subscription is kept from the start, so its outcome can be
 * read once the receiver has reacted.
 */
package trip.ui.peldeDexMessages

import activity.HelpActivity
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.location.LocationManager
import android.view.ViewGroup
import application.idleUntil
import di.component.activityComponent
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import trip.preconditions.PreconditionsMode
import trip.preconditions.PreconditionsOutcome
import vehicle.HardwareVersion

@RunWith(RobolectricTestRunner::class)
class PeldeDexMessageViewTest {

    @Test
    fun `turning Bluetooth on closes the missing preconditions dialog through the line's receiver`() {
        val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
        val activity = controller.get()
        // Location and both nearby devices permissions are granted, and GPS is switched on, so
        // Bluetooth is the one precondition left.
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        shadowOf(activity.getSystemService(LocationManager::class.java)!!).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val adapter = activity.getSystemService(BluetoothManager::class.java)!!.adapter
        // Off at first, so the check shows the dialog.
        shadowOf(adapter).setEnabled(false)
        // the activity component, as the host screen's own injection makes it; the view is injected
        // by the view component when the layout inflates it, and registers its receivers on start
        activity.activityComponent()
        val view = PeldeDexMessageView(activity, Robolectric.buildAttributeSet().build())
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Start registers the view's receivers, so the Bluetooth broadcast below can reach them.
        controller.start().resume()

        // Kept subscribed, so the outcome can be read after the dialog closes.
        val outcome = view.missingRentalPreconditionInteractor
            .checkPreconditions(testVehicle().copy(hardwareVersion = HardwareVersion.HW43), PreconditionsMode.BLE).test()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // The adapter is on before the broadcast, so a receiver that reads the adapter state finds
        // it on.
        shadowOf(adapter).setEnabled(true)
        // ACTION_STATE_CHANGED with EXTRA_STATE set to STATE_ON is the platform's broadcast for
        // Bluetooth turning on.
        activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        // Waits for both the dismissal and the emitted outcome.
        idleUntil { !dialog.isShowing && outcome.values().isNotEmpty() }

        assertFalse(dialog.isShowing)
        // Exactly one outcome, with requiredUserInteraction true.
        assertEquals(listOf(PreconditionsOutcome.CanProceedWithRentalActions(requiredUserInteraction = true)), outcome.values())
    }
}

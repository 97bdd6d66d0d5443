/*
 * Opens the missing preconditions dialog for an HW43 vehicle in BLE mode with only the nearby
 * devices permission missing, then checks the five texts of its action row. The order of the steps
 * matters. The activity component is made first, then the view is created and added, and only then
 * are start and resume run, so that the view is injected and attached when the activity starts.
 */
package trip.preconditions

import activity.HelpActivity
import android.Manifest
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import android.view.ViewGroup
import android.widget.TextView
import application.idleUntil
import core.base.R
import di.component.activityComponent
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import trip.ui.peldeDexMessages.PeldeDexMessageView
import vehicle.HardwareVersion

@RunWith(RobolectricTestRunner::class)
class MissingPreconditionsDialogTest {

    @Test
    fun `the nearby devices permission's dialog shows its own texts`() {
        // Only created here; start and resume come after the view is added.
        val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
        val activity = controller.get()
        // location is given and on, Bluetooth is on; the nearby devices permission is not given
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)!!).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(activity.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        // Makes the activity component before the view is built, as the view's injection needs it.
        activity.activityComponent()
        // The view is built in code with an empty attribute set instead of being inflated from a
        // layout.
        val view = PeldeDexMessageView(activity, Robolectric.buildAttributeSet().build())
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The view is already attached when the activity starts and resumes.
        controller.start().resume()

        // The view's injected interactor runs the check. The test() subscription keeps it running
        // while the dialog shows.
        view.missingRentalPreconditionInteractor
            .checkPreconditions(testVehicle().copy(hardwareVersion = HardwareVersion.HW43), PreconditionsMode.BLE).test()
        // Keeps idling until the latest dialog is showing, since it appears only after queued work
        // has run.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog()
        // Reads the title, badge, detail, subtitle and button of the action row, in the order of
        // the expected list below.
        val texts = listOf(R.id.action_row_title, R.id.action_row_badge, R.id.action_row_detail, R.id.action_row_subtitle, R.id.action_row_action_button)
            .map { dialog.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(
            listOf("Allow Bluetooth access", "Permission needed", "The vehicle is opened and started over Bluetooth.", "Back to the map", "Allow"),
            texts,
        )
    }
}

/*
 * Reacts to permission-dialog results and BLE location changes. Depending on the result it
 * refreshes the location permission store, tells the rental preconditions interactor to proceed or
 * cancel, or opens a dialog that leads to the app's settings screen. Each dependency is Lazy, so
 * it is created on its first get(). Results are routed by the request codes that
 * RuntimePermissions uses. The blocks in onRequestPermissionsResult are independent ifs, and two
 * of them check the location code.
 */
package privacy.permissions

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import commonutils.AppRestarter
import dagger.Lazy
import scopes.Injectable
import feature.privacy.R
import app.location.permission.LocationPermissionStateStore
import app.vehicle.PreconditionsInteractor
import view.dialog.DialogBuilderFactory

@Injectable
class ActivityPermissionCallbackInteractor(
    private val activity: Activity,
    private val runtimePermissions: Lazy<RuntimePermissions>,
    private val locationPermissionGrantedInteractor: Lazy<LocationPermissionStateStore>,
    private val missingRentalPreconditionInteractor: Lazy<PreconditionsInteractor>
) {

    private var dialog: Dialog? = null

    fun onBleLocationStateChanged(enabledLocationForBle: Boolean) {
        if (enabledLocationForBle) {
            missingRentalPreconditionInteractor.get().cancel()
        } else {
            missingRentalPreconditionInteractor.get().proceed()
        }
    }

    /**
     * Cancelled requests are ignored, since each RuntimePermissions is*Result check needs a
     * non-empty grantResults.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        val rt = runtimePermissions.get()

        // A coarse request with no granted entry, and no fine-location rationale to show, sends
        // the user to settings. After a denial, a missing rationale usually means the system will
        // not ask again.
        if (rt.isCoarseLocationResult(requestCode, grantResults)) {
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                locationPermissionGrantedInteractor.get().refresh()
            } else if (!rt.shouldShowFineLocationRationale()) {
                showPermissionSettingsDialog()
            }
        }

        // For the location code, a result such as [GRANTED, GRANTED] refreshes here and again in
        // the block below, while [GRANTED, DENIED] refreshes only below.
        if (rt.isLocationResult(requestCode, grantResults) && allGranted(grantResults)) {
            locationPermissionGrantedInteractor.get().refresh()
        }

        if (rt.isFineLocationResult(requestCode, grantResults)) {
            if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                missingRentalPreconditionInteractor.get()
                    .setDoNotAskAgain(!rt.shouldShowFineLocationRationale())
            } else {
                missingRentalPreconditionInteractor.get().cancel()
            }
        }

        // On a denial, no rationale to show sets the do-not-ask-again flag passed to
        // proceedWithDoNotAskAgain.
        if (rt.isBleResult(requestCode, grantResults)) {
            if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                missingRentalPreconditionInteractor.get()
                    .proceedWithDoNotAskAgain(!rt.shouldShowBleRationale())
            } else {
                missingRentalPreconditionInteractor.get().cancel()
            }
        }

        if (rt.isLocationResult(requestCode, grantResults)) {
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                locationPermissionGrantedInteractor.get().refresh()
            } else if (!rt.shouldShowFineLocationRationale()) {
                showPermissionSettingsDialog()
            }
        }
    }

    /**
     * The positive button action is the dialog's dismiss listener, so cancel and back clear the
     * field too and later denials can show the dialog again.
     */
    private fun showPermissionSettingsDialog() {
        // Only one settings dialog at a time; cleared again when it is dismissed
        if (dialog != null) return

        dialog = DialogBuilderFactory.create(activity, DialogBuilderFactory.Style.ShareNow).apply {
            setMessageRes(R.string.permission_settings_dialog_message)
            setPositiveButton(R.string.permission_settings_dialog_open_settings) { _, _ ->
                activity.startActivity(AppRestarter.createAppSettingsIntent(activity))
            }
            setActionButton(R.string.permission_settings_dialog_cancel, null)
            setPositiveButtonAction { dialog = null }
        }.show()
    }

    /**
     * Returns true for an empty array, which the only caller never passes because isLocationResult
     * requires a non-empty one.
     */
    private fun allGranted(grantResults: IntArray): Boolean =
        grantResults.none { it != PackageManager.PERMISSION_GRANTED }
}

/*
 * Turns permission-request results and location on/off changes into rental-precondition actions.
 * onRequestPermissionsResult asks the lazily fetched RuntimePermissions helper which request a
 * result belongs to. It then rechecks missing preconditions, reports location permission as
 * granted, completes a precondition as denied, or opens a dialog leading to the app settings. The
 * checks are separate ifs, so one result can match several branches: a nearby-cars result with
 * every entry granted passes both nearby-cars checks. Only one settings dialog is held at a time,
 * in a field that is cleared on dismiss.
 */
package com.prironia.privacy.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import sysalio.velbetia.sdk.inject.Lazy
import sysalio.velbetia.sdk.permissions.LocationPermissionGrantedInteractor
import sysalio.velbetia.sdk.permissions.RuntimePermissions
import sysalio.velbetia.sdk.preconditions.MissingRentalPreconditionInteractor
import sysalio.velbetia.sdk.share.ShareUtils
import com.prironia.R
import com.prironia.trip.preconditions.RentalPrecondition
import com.prironia.trip.preconditions.RentalPreconditionsDialogInteractor
import com.prironia.view.dialog.DialogBuilderFactory

internal class ActivityPermissionCallbackInteractor(
    private val activity: Activity,
    private val runtimePermissions: Lazy<RuntimePermissions>,
    private val locationPermissionGrantedInteractor: Lazy<LocationPermissionGrantedInteractor>,
    private val rentalPreconditionsDialogInteractor: Lazy<RentalPreconditionsDialogInteractor>,
    private val missingRentalPreconditionInteractor: Lazy<MissingRentalPreconditionInteractor>
) {

    /**
     * Turning location on re-runs the precondition check. Turning it off completes the LOCATIONS
     * precondition instead.
     */
    fun onLocationEnabledChanged(enabled: Boolean) {
        if (enabled) {
            missingRentalPreconditionInteractor.get().recheckPreconditions()
        } else {
            rentalPreconditionsDialogInteractor.get().completePrecondition(RentalPrecondition.LOCATIONS)
        }
    }

    @SuppressLint("MissingPermission")
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        val runtimePermissionsHelper = runtimePermissions.get()
        if (runtimePermissionsHelper.isLocationPermissionResult(requestCode, grantResults)) {
            // One granted entry is enough here. When none is granted and no rationale should be
            // shown, the settings dialog opens.
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                locationPermissionGrantedInteractor.get().onLocationPermissionGranted()
            } else if (runtimePermissionsHelper.shouldShowLocationPermissionRationale().not()) {
                // location permission was denied
                openPermissionSettingsDialogAfterDenial()
            }
        }

        // Needs every entry granted; all() on an empty array is true.
        if (runtimePermissionsHelper.isNearbyCarsPermissionResult(requestCode, grantResults) && grantResults.allGranted()) {
            locationPermissionGrantedInteractor.get().onLocationPermissionGranted()
        }

        if (runtimePermissionsHelper.isLocationPreconditionResult(requestCode, grantResults)) {
            // A single DENIED entry takes the denied path. permissionDenied is true when the
            // system says no rationale should be shown.
            if (grantResults.contains(PackageManager.PERMISSION_DENIED).not()) {
                missingRentalPreconditionInteractor.get().recheckPreconditions()
            } else {
                rentalPreconditionsDialogInteractor.get().completePrecondition(
                    RentalPrecondition.LOCATION_PERMISSION,
                    permissionDenied = runtimePermissionsHelper.shouldShowLocationPermissionRationale().not()
                )
            }
        }

        if (runtimePermissionsHelper.isBluetoothPreconditionResult(requestCode, grantResults)) {
            // Same rule as the location precondition, using the Bluetooth rationale check.
            if (grantResults.contains(PackageManager.PERMISSION_DENIED).not()) {
                missingRentalPreconditionInteractor.get().recheckPreconditions()
            } else {
                rentalPreconditionsDialogInteractor.get().completePrecondition(
                    RentalPrecondition.BLUETOOTH_PERMISSIONS,
                    permissionDenied = runtimePermissionsHelper.shouldShowBluetoothPermissionRationale().not()
                )
            }
        }

        if (runtimePermissionsHelper.isNearbyCarsPermissionResult(requestCode, grantResults)) {
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                locationPermissionGrantedInteractor.get().onLocationPermissionGranted()
            } else if (runtimePermissionsHelper.shouldShowLocationPermissionRationale().not()) {
                // location permission was denied
                openPermissionSettingsDialog()
            }
        }
    }

    private fun IntArray.allGranted() = all { it == PackageManager.PERMISSION_GRANTED }

    private fun openPermissionSettingsDialog() {
        showNearbyCarsPermissionSettingsDialog()
    }

    private fun openPermissionSettingsDialogAfterDenial() {
        showNearbyCarsPermissionSettingsDialog()
    }

    /**
     * Non-null while the settings dialog exists. The dismiss listener resets it, so a later denial
     * can show the dialog again.
     */
    private var dialog: Dialog? = null

    private fun showNearbyCarsPermissionSettingsDialog() {
        if (dialog != null) return

        // The positive button opens this app's system settings screen.
        dialog = DialogBuilderFactory.build(activity, DialogBuilderFactory.Style.ShareNow)
            .setTitle(R.string.location_permission_dialog_title)
            .setPositiveButton(R.string.Settings_title) { _, _ ->
                activity.startActivity(ShareUtils.createAppSettingsIntent(activity))
            }
            .setNegativeButton(2131886763)
            .setOnDismissListener { this@ActivityPermissionCallbackInteractor.dialog = null }
            .create()
        dialog?.show()
    }
}

/*
 * Turns the currently missing rental preconditions into one PreconditionEvent, with a dialog shown
 * while any remain. observePreconditionsState reads the missing lists, filters them by mode in
 * preconditionsState and keeps only the first event. When nothing is missing it emits Done at
 * once. Otherwise it sets the dialog's dismiss and secondary actions for the highest-priority
 * precondition, shows the dialog on subscription, and waits on preconditionRelay.
 * completePrecondition is the shared exit: it closes the dialog, may open app settings and feeds
 * the relay, which ends the Single with Missing and a toast.
 */
package com.prironia.trip.preconditions

import android.app.Activity
import android.os.Handler
import sysalio.velbetia.sdk.permissions.RuntimePermissions
import sysalio.velbetia.sdk.location.RequestLocationEnableInteractor
import sysalio.velbetia.sdk.utils.ShareUtils
import sysalio.velbetia.sdk.preconditions.CustomResources
import sysalio.velbetia.sdk.preconditions.MissingRentalPreconditionInteractor
import sysalio.velbetia.sdk.preconditions.PreconditionEvent
import sysalio.velbetia.sdk.preconditions.RentalPreconditionPriority
import sysalio.velbetia.sdk.rx.Pair
import sysalio.velbetia.sdk.rx.RxSingles
import com.prironia.R
import com.prironia.bluetooth.BluetoothAdapterWrapper
import com.prironia.privacy.permissions.ActivityPermissionCallbackInteractor
import com.prironia.trip.preconditions.MissingPreconditionsDialog.DialogDismissMode
import com.prironia.utils.ToastWrapper
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class RentalPreconditionsDialogInteractor(
    private val activityPermissionCallbackInteractor: ActivityPermissionCallbackInteractor,
    private val requestLocationEnableInteractor: RequestLocationEnableInteractor,
    private val missingRentalPreconditionInteractor: MissingRentalPreconditionInteractor,
    private val runtimePermissions: RuntimePermissions,
    private val activity: Activity,
    private val toastWrapper: ToastWrapper,
    private val bleAdapter: BluetoothAdapterWrapper,
    private val mainScheduler: Scheduler,
    private val mainHandler: Handler
) {

    /**
     * In completePrecondition, only these two preconditions can send the user to the app settings
     * screen.
     */
    companion object {
        @Deprecated("")
        private val permissionPreconditions =
            listOf(RentalPrecondition.BLUETOOTH_PERMISSIONS, RentalPrecondition.LOCATION_PERMISSION)
    }

    /**
     * A PublishRelay keeps no value, so a completePrecondition call only ends a pending
     * observePreconditionsState if the relay is already subscribed; earlier calls are lost.
     */
    private val preconditionRelay = PublishRelay.create<RentalPrecondition>()
    /**
     * One dialog instance is reused by every call, and each call replaces its dismiss and
     * secondary handlers.
     */
    private val missingPreconditionsDialog = MissingPreconditionsDialog(activity)

    fun observePreconditionsState(
        mode: PreconditionsMode,
        dismissMode: DialogDismissMode = DialogDismissMode.ToMap,
        customResources: CustomResources = CustomResources()
    ): Single<PreconditionEvent> {
        // firstOrError makes the Single succeed with the first event and drop the relay
        // subscription; the toast then runs only for Missing events.
        return RxSingles.wrap(missingRentalPreconditionInteractor.missingPreconditions())
            .subscribeOn(mainScheduler)
            .flatMapObservable { preconditionsState(mode, dismissMode, customResources, it) }
            .firstOrError()
            .doOnSuccess { showPreconditionToast(it) }
    }

    private fun preconditionsState(
        mode: PreconditionsMode,
        dismissMode: DialogDismissMode,
        customResources: CustomResources,
        pair: Pair<List<RentalPrecondition>?, List<RentalPrecondition>>
    ): Observable<PreconditionEvent> {
        // pair.first may be null, which is handled below as an empty list.
        val chargingCableInserted = pair.first
        val missingPreconditions = mode.filterPreconditions(pair.second)
        // If mode.filterPreconditions keeps any entry of the first list, for example a one-entry
        // list it does not filter out, Done carries true; a null or fully filtered list gives
        // false.
        val charginCablePriorToUnlock = chargingCableInserted?.let { mode.filterPreconditions(it) } ?: emptyList()
        return if (missingPreconditions.isEmpty()) {
            val ccInsertedPriorToUnlock = charginCablePriorToUnlock.isNotEmpty()
            dismissIfShowing()
            Observable.just(PreconditionEvent.Done(ccInsertedPriorToUnlock))
        } else {
            // Handlers are set only for this highest-priority precondition, while the dialog still
            // lists every filtered missing one.
            val missingPrecondition = RentalPreconditionPriority.highest(missingPreconditions)
            when (missingPrecondition) {
                RentalPrecondition.LOCATIONS -> {
                    missingPreconditionsDialog.setDismissMode(dismissMode) {
                        completePrecondition(RentalPrecondition.LOCATIONS)
                    }
                    missingPreconditionsDialog.setSecondaryAction {
                        // Only this branch closes the dialog before its request; the others leave
                        // it open while permissions or Bluetooth are requested.
                        dismissIfShowing()
                        // The result is reported through activityPermissionCallbackInteractor and
                        // does not feed preconditionRelay here.
                        requestLocationEnableInteractor.request(
                            { activityPermissionCallbackInteractor.onLocationEnabledChanged(true) },
                            { activityPermissionCallbackInteractor.onLocationEnabledChanged(false) })
                    }
                }
                RentalPrecondition.LOCATION_PERMISSION -> {
                    missingPreconditionsDialog.setDismissMode(dismissMode) {
                        completePrecondition(RentalPrecondition.LOCATION_PERMISSION)
                    }
                    missingPreconditionsDialog.setSecondaryAction {
                        requestLocationPermissions()
                    }
                }
                RentalPrecondition.BLUETOOTH -> {
                    missingPreconditionsDialog.setDismissMode(dismissMode) {
                        completePrecondition(RentalPrecondition.BLUETOOTH)
                    }
                    missingPreconditionsDialog.setSecondaryAction {
                        enableBluetooth()
                    }
                }
                RentalPrecondition.BLUETOOTH_PERMISSIONS -> {
                    missingPreconditionsDialog.setDismissMode(dismissMode) {
                        completePrecondition(RentalPrecondition.BLUETOOTH_PERMISSIONS)
                    }
                    missingPreconditionsDialog.setSecondaryAction {
                        requestRuntimePermissions()
                    }
                }
            }
            // Each relay value becomes Missing and closes the dialog; only the first reaches the
            // caller because of firstOrError.
            preconditionRelay
                .map<PreconditionEvent> {
                    PreconditionEvent.Missing(it)
                }
                .doOnNext {
                    dismissIfShowing()
                }
                .doOnSubscribe {
                    // Posting moves the show onto a later turn of the main looper, after the
                    // subscription call has returned.
                    mainHandler.post {
                        missingPreconditionsDialog.showPreconditions(mode, missingPreconditions, customResources)
                    }
                }
        }
    }

    private fun dismissIfShowing() {
        if (missingPreconditionsDialog.isShowing) missingPreconditionsDialog.dismiss()
    }

    private fun showPreconditionToast(event: PreconditionEvent) {
        // Done events and any other event type end here without a toast.
        val missingPrecondition = event as? PreconditionEvent.Missing ?: return
        when (missingPrecondition.precondition) {
            RentalPrecondition.LOCATION_PERMISSION -> {
                toastWrapper.showToast(R.string.precondition_toast_location_permissions_denied)
            }
            RentalPrecondition.LOCATIONS -> {
                toastWrapper.showToast(R.string.precondition_toast_location_disabled)
            }
            RentalPrecondition.BLUETOOTH_PERMISSIONS -> {
                toastWrapper.showToast(R.string.bluetooth_access_missing_title)
            }
            RentalPrecondition.BLUETOOTH -> {
                toastWrapper.showToast(R.string.precondition_toast_bluetooth_disabled)
            }
        }
    }

    private fun requestRuntimePermissions() {
        // When permissions are already granted nothing is requested, and the dialog stays as it
        // is.
        if (!runtimePermissions.hasRuntimePermissions()) {
            runtimePermissions.requestRuntimePermissions()
        }
    }

    private fun requestLocationPermissions() {
        if (!runtimePermissions.hasLocationPermissions()) {
            runtimePermissions.requestLocationPermissions()
        }
    }

    private fun enableBluetooth() {
        bleAdapter.enable()
    }

    /**
     * Called by the dialog's dismiss handlers with permissionDenied false, and from outside when a
     * permission result is known.
     */
    fun completePrecondition(rentalPrecondition: RentalPrecondition, permissionDenied: Boolean = false) {
        if (missingPreconditionsDialog.isShowing) {
            missingPreconditionsDialog.dismiss()
        }
        // Settings open only for a permission precondition with permissionDenied true; BLUETOOTH
        // with permissionDenied true, for example, just feeds the relay.
        if (permissionPreconditions.contains(rentalPrecondition) && permissionDenied) {
            activity.startActivity(ShareUtils.appSettingsIntent(activity))
        }
        // This emission completes the pending Single as Missing(rentalPrecondition), even though
        // the user may have fixed it meanwhile.
        preconditionRelay.accept(rentalPrecondition)
    }

}

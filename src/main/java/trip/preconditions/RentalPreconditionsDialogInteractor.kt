/*
 * Shows a dialog for missing rental preconditions and resolves to one outcome: proceed once the
 * filtered preconditions are empty, or declined when the user rejects one. preconditionsState
 * combines the preconditions stream, paired with its previous emission, with the Bluetooth enable
 * status. switchMap turns each combined emission either into an immediate proceed outcome or into
 * a wait on preconditionRelay while the dialog is shown. The dialog buttons either call
 * handlePrecondition, which pushes a declined precondition into the relay, or start enabling or
 * permission requests. The relay and dialog are shared by every call to preconditionsState.
 */
package trip.preconditions

import android.app.Activity
import android.os.Handler
import bluetooth.EnableResult
import com.jakewharton.rxrelay3.PublishRelay
import commonutils.AppRestarter
import commonutils.ToastWrapper
import app.config.BluetoothController
import feature.rental.core.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.location.source.GpsController
import privacy.permissions.RuntimePermissions
import rx.extensions.pairWithPrevious as currentAndPrevious
import scopes.Injectable
import trip.preconditions.MissingPreconditionsDialog.DialogDismissMode

@Injectable
class RentalPreconditionsDialogInteractor(
    private val userLocationAccess: GpsController,
    private val missingRentalPreconditionInteractor: RentalPreconditionsProvider,
    private val bluetoothAdapterInteractor: BluetoothController,
    private val runtimePermissions: RuntimePermissions,
    private val activity: Activity,
    private val toastWrapper: ToastWrapper,
    private val mainScheduler: Scheduler,
    private val mainHandler: Handler
) {
    /**
     * PublishRelay keeps nothing, so a precondition accepted while no inner stream of
     * preconditionsState is subscribed is lost.
     */
    private val preconditionRelay = PublishRelay.create<RentalPrecondition>()

    /**
     * One dialog instance is reused; its buttons are rebound on every combined emission that still
     * has missing preconditions.
     */
    private val missingPreconditionsDialog = MissingPreconditionsDialog(activity)

    companion object {
        // For these preconditions the system prompt cannot be shown again once the user picks
        // don't-ask-again, so handlePrecondition opens the app settings screen instead.
        private val permissionPreconditions = listOf(
            RentalPrecondition.BLUETOOTH_PERMISSIONS,
            RentalPrecondition.LOCATION_PERMISSION
        )
    }

    /**
     * Dismisses the dialog first, optionally opens app settings, then emits the precondition so a
     * pending preconditionsState resolves as DeclinedByUser.
     */
    fun handlePrecondition(rentalPrecondition: RentalPrecondition, dontAskAgainChosen: Boolean = false) {
        if (missingPreconditionsDialog.isShowing) missingPreconditionsDialog.dismiss()

        // Calls inside this class pass the default false, so only outside callers can trigger the
        // settings screen.
        if (rentalPrecondition in permissionPreconditions && dontAskAgainChosen) {
            activity.startActivity(AppRestarter.createAppSettingsIntent(activity))
        }

        preconditionRelay.accept(rentalPrecondition)
    }

    /**
     * Each subscription re-reads both sources and resolves at most once, through firstOrError.
     */
    fun preconditionsState(
        mode: PreconditionsMode,
        dismissMode: DialogDismissMode = DialogDismissMode.ToMap,
        customResources: PreconditionRequestResources = PreconditionRequestResources()
    ): Single<PreconditionsOutcome> =
        Observable.combineLatest(
            missingRentalPreconditionInteractor.getPreconditions().currentAndPrevious(),
            bluetoothAdapterInteractor.observeStatus(),
            ::Pair
        )
            .switchMap { (emissions, bluetoothEnableResult) ->
                val previous = emissions.previousEmission
                val current = emissions.currentEmission

                val preconditionsMissing = mode.filterPreconditions(current)

                // Without a previous emission this is empty, so a first emission with nothing
                // missing reports no user interaction.
                val previousMissingPreconditions = previous?.let {
                    mode.filterPreconditions(previous)
                } ?: emptyList()

                when {
                    preconditionsMissing.isEmpty() -> {
                        // Example: previous [BLUETOOTH] and current [] gives true; a first
                        // emission of [] gives false.
                        val requiredUserAction = previousMissingPreconditions.isNotEmpty()

                        if (missingPreconditionsDialog.isShowing) missingPreconditionsDialog.dismiss()

                        Observable.just(
                            PreconditionsOutcome.CanProceedWithRentalActions(
                                requiredUserInteraction = requiredUserAction
                            )
                        )
                    }
                    else -> {
                        // Only the highest-priority precondition gets button handlers bound, even
                        // though the dialog receives the whole list.
                        val highestPriorityPrecondition = preconditionsMissing.highestPriority()

                        // In each branch the primary button declines the precondition, and the
                        // secondary button runs that precondition's own action.
                        when (highestPriorityPrecondition) {
                            RentalPrecondition.LOCATIONS -> {
                                missingPreconditionsDialog.setPrimaryButton(
                                    mode = dismissMode
                                ) {
                                    handlePrecondition(RentalPrecondition.LOCATIONS)
                                }
                                missingPreconditionsDialog.setSecondaryButton {
                                    if (missingPreconditionsDialog.isShowing) missingPreconditionsDialog.dismiss()

                                    userLocationAccess.disable()
                                }
                            }
                            RentalPrecondition.BLUETOOTH -> {
                                missingPreconditionsDialog.setPrimaryButton(
                                    mode = dismissMode
                                ) {
                                    handlePrecondition(RentalPrecondition.BLUETOOTH)
                                }
                                missingPreconditionsDialog.setSecondaryButton {
                                    turnOnBluetooth()
                                }
                            }
                            RentalPrecondition.BLUETOOTH_PERMISSIONS -> {
                                missingPreconditionsDialog.setPrimaryButton(
                                    mode = dismissMode
                                ) {
                                    handlePrecondition(RentalPrecondition.BLUETOOTH_PERMISSIONS)
                                }
                                missingPreconditionsDialog.setSecondaryButton {
                                    checkBluetoothPermissions()
                                }
                            }
                            RentalPrecondition.LOCATION_PERMISSION -> {
                                missingPreconditionsDialog.setPrimaryButton(
                                    mode = dismissMode
                                ) {
                                    handlePrecondition(RentalPrecondition.LOCATION_PERMISSION)
                                }
                                missingPreconditionsDialog.setSecondaryButton {
                                    checkLocationPermission()
                                }
                            }
                        }

                        // Every branch falls through to this wait, which completes the outer chain
                        // only when a declined precondition is emitted.
                        preconditionRelay
                            .map { PreconditionsOutcome.DeclinedByUser(it) }
                            .doOnNext {
                                if (missingPreconditionsDialog.isShowing) missingPreconditionsDialog.dismiss()
                            }
                            .doOnSubscribe {
                                // A cancelled Bluetooth enable request is treated as an immediate
                                // BLUETOOTH decline.
                                if (bluetoothEnableResult == EnableResult.Cancelled) {
                                    // in case the bluetooth dialog was cancelled, we send BLUETOOTH on outcome without showing a dialog
                                    mainHandler.post {
                                        handlePrecondition(RentalPrecondition.BLUETOOTH)
                                    }
                                } else {
                                    mainHandler.post {
                                        missingPreconditionsDialog.showMissingPreconditions(
                                            mode = mode,
                                            rentalPreconditions = preconditionsMissing,
                                            customResources = customResources
                                        )
                                    }
                                }
                            }
                    }
                }
            }
            .observeOn(mainScheduler)
            .firstOrError()
            .doOnSuccess {
                // A decline shows one long toast per precondition; a proceed outcome shows
                // nothing.
                when (it) {
                    is PreconditionsOutcome.DeclinedByUser -> {
                        when (it.rentalPrecondition) {
                            RentalPrecondition.BLUETOOTH -> toastWrapper.showLongToast(R.string.b)
                            RentalPrecondition.LOCATION_PERMISSION -> toastWrapper.showLongToast(R.string.d)
                            RentalPrecondition.LOCATIONS -> toastWrapper.showLongToast(R.string.c)
                            RentalPrecondition.BLUETOOTH_PERMISSIONS -> toastWrapper.showLongToast(R.string.a)
                        }
                    }
                    is PreconditionsOutcome.CanProceedWithRentalActions -> Unit
                }
            }

    /**
     * If the BLE permissions are already granted, nothing happens and the dialog stays until
     * another emission or decline.
     */
    private fun checkBluetoothPermissions() {
        if (!runtimePermissions.hasBlePermissions()) {
            runtimePermissions.requestBlePermissions()
        }
    }

    /**
     * Requests fine location only when it is missing; otherwise the button has no effect.
     */
    private fun checkLocationPermission() {
        if (!runtimePermissions.hasFineLocationPermission()) {
            runtimePermissions.requestFineLocationPermission()
        }
    }

    /**
     * The enable result is not read here; preconditionsState observes it only through
     * observeStatus.
     */
    private fun turnOnBluetooth() {
        bluetoothAdapterInteractor.enable()
    }
}

package map.selection

import android.annotation.SuppressLint
import android.app.Activity
import androidUtils.LogScope
import android_base.AutoDispose
import feature.map.selection.R
import app.focus.FocusChangeInteractor
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import app.logging3.Logger2
import map.focus.RentalStationSelected
import map.focus.VehicleOnDaltemexSelected
import map.focus.VehicleSelected
import app.focus2.FocusPresenter
import app.focus2.FocusState as MapFocus
import app.overlay2.MapLifecycle
import rx.observers.subscribeStrictly
import app.config.AnalyticsTracker
import view.dialog.ConfirmationDialogs

/**
 * Turns a resolved map focus into the matching focus change, or shows a dialog when no vehicle
 * could be resolved. Subscriptions live until the next start.
 */
@Injectable
class MapPendingVehiclePresenter(
    private val analytics: AnalyticsTracker,
    private val context: Activity,
    private val mapPendingInteractor: FocusPresenter,
    private val mainThread: Scheduler,
    private val focusChangeInteractor: FocusChangeInteractor
) : MapLifecycle, AutoDispose by AutoDispose() {

    /**
     * A var so the no-vehicle reaction can be replaced, for example by a no-op. By default it
     * tracks the screen, logs, and shows a confirmation dialog built from this Activity.
     */
    @SuppressLint("MissingDoc")
    var showNoVehicleDialog: () -> Unit = {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleZoomed)
        Logger2.log(LogScope.MAP, "Vehicle not found.")
        ConfirmationDialogs.createConfirmationDialog(
            context,
            title = context.getString(R.string.no_vehicle_dialog_title),
            message = context.getString(R.string.no_vehicle_dialog_message)
        ).show()
    }

    /**
     * Each onAttach adds a subscription to the auto-dispose set, and only start clears it.
     * Attaching twice without a start in between runs every focus handler twice.
     */
    override fun onAttach() {
        // Results are moved onto mainThread because the NoFocus branch shows a dialog and the
        // other branches change focus.
        mapPendingInteractor.observeFocus()
            .observeOn(mainThread)
            .subscribeStrictly(
                onlyCrashInDebug = false,
                onNext = { focus ->
                    when (focus) {
                        is MapFocus.NoFocus2 -> showNoVehicleDialog()
                        is MapFocus.VehicleFocus.OnDaltemexPanel -> {
                            // A vehicle shown on a daltemex panel keeps both the vehicle and its
                            // daltemex, so the selection opens in daltemex context.
                            focusChangeInteractor.setFocus(
                                VehicleOnDaltemexSelected(
                                    focus.vehicle,
                                    focus.daltemex
                                )
                            )
                        }
                        is MapFocus.VehicleFocus.OnPanel -> {
                            // The when has no else branch, so a new MapFocus subtype has to get a
                            // branch here.
                            focusChangeInteractor.setFocus(
                                VehicleSelected(
                                    focus.vehicle
                                )
                            )
                        }

                        is MapFocus.FocusRentalStation -> focusChangeInteractor.setFocus(
                            RentalStationSelected(
                                focus.rentalStation
                            )
                        )
                    }
                }
            )
            .autoDispose("MapPendingVehiclePresenter.onStart")
    }


    /**
     * Disposes every subscription registered through autoDispose, including the focus subscription
     * from onAttach.
     */
    override fun start() {
        disposeAll()
    }
}

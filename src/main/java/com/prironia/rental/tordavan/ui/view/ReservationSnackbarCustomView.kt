/*
 * Shows a reservation snackbar driven by the presenter. Visible states fill the extend title with
 * the remaining minutes, rewire both buttons and pick a warning or normal colour set. Hidden
 * states hide the view, and Finish states close the hosting activity. Cancelling goes through a
 * dialog from ReservationCancellationDialogSelector, whose callback passes the vehicle and
 * critical notifications to presenter.cancelReservation. Extending calls bottomDialog.retry(). As
 * in the banner, the presenter is attached on onStart and detached on onStop.
 */
package com.prironia.rental.tordavan.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.reservationsnackbar.ReservationSnackbarState
import sysalio.velbetia.sdk.tordavan.ReservationSnackbarPresenter
import sysalio.velbetia.sdk.databinding.ReservationSnackbarCustomViewBinding
import sysalio.velbetia.sdk.views.activity
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.clicks.setOnDebouncedClickListener
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.model.Vehicle
import com.prironia.reservation.valbemex.ui.ValbeMexBottomDialog
import com.prironia.reservation.workManagerService.ReservationCancellationDialogSelector
import com.prironia.utils.LogScope
import javax.inject.Inject

@SuppressLint("MissingDoc")
class ReservationSnackbarCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<ReservationSnackbarState> {
    companion object {
        /**
         * Threshold in minutes, compared inclusively with the reservation's remaining minutes.
         */
        private const val RESERVATION_TIME_WARNING = 5
    }

    @Inject
    lateinit var presenter: ReservationSnackbarPresenter
    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var bottomDialog: ValbeMexBottomDialog
    /**
     * Built by hand in init rather than injected, because it needs the injected dispatcher; it
     * stays unset in edit mode.
     */
    private lateinit var reservationCancellationDialog: ReservationCancellationDialogSelector

    private val viewBinding: ReservationSnackbarCustomViewBinding =
        ReservationSnackbarCustomViewBinding.inflate(context.layoutInflater, this, true)

    init {
        if (!this.isInEditMode) {
            Injector.componentFor(this).inject(this)
            lifecycleDispatcher.register(this)
            // Must follow the inject call, since lifecycleDispatcher is only initialised by then.
            reservationCancellationDialog = ReservationCancellationDialogSelector(context, lifecycleDispatcher)
        }
    }

    /**
     * Only forwards to the presenter; this view keeps no copy of the vehicle.
     */
    fun setSnackBarVehicle(currentVehicle: Vehicle){
        presenter.updateVehicle(currentVehicle)
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    /**
     * Runs on every Visible state, so both click listeners are replaced each time and the cancel
     * dialog always uses the vehicle and notifications of the latest state.
     */
    private fun setSnackBarData(state: ReservationSnackbarState.Visible){
        val extendTitle = this.resources.getString(R.string.reservation_extend_button_title, state.getReservationUiState().reservation.remainingMinutes.toString())
        viewBinding.apply {
            snackbarExtendReservationButton.text = extendTitle
            snackbarCancelReservation.setOnDebouncedClickListener{
                Logger.log(LogScope.RESERVATION, "Cancel reservation is pressed in ${activity.localClassName}")
                // The presenter cancels only when the dialog calls back with a vehicle and
                // notifications; dismissing the dialog without that callback leaves the
                // reservation as is.
                reservationCancellationDialog.obtainCorrectCancellationDialog(state.getReservationUiState().vehicle, state.latestVehicleCriticalNotifications) { vehicle, criticalNotifications ->
                    presenter.cancelReservation(
                        vehicle,
                        criticalNotifications
                    )
                }.show()
            }

            snackbarExtendReservationButton.setOnDebouncedClickListener{
                bottomDialog.retry()
            }
        }

        // With 5 remaining minutes the error palette applies; with 6 the blue and green one does.
        if(state.getReservationUiState().reservation.remainingMinutes <= RESERVATION_TIME_WARNING){
            updateSnackBarColors(android.R.color.white,R.color.error,R.color.error,R.color.error_strong)
        }
        else{
            updateSnackBarColors(R.color.blue_front,android.R.color.white, R.color.blue,R.color.green)
        }
    }

    // The tint arguments are color resources read as strings and parsed into colors
    private fun updateSnackBarColors(cancelTextColor: Int, extendTextColor: Int, containerTintString: Int, extendTintString: Int){
        viewBinding.apply {
            // Color.parseColor throws IllegalArgumentException if the resource string is not a
            // colour format it accepts, such as "#RRGGBB". The text colours below are instead
            // resolved directly with ContextCompat.getColor.
            container.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(resources.getString(containerTintString)))
            snackbarCancelReservation.setTextColor(
                ContextCompat.getColor(context, cancelTextColor)
            )
            snackbarExtendReservationButton.setTextColor(
                ContextCompat.getColor(context, extendTextColor)
            )
            snackbarExtendReservationButton.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        resources.getString(extendTintString)
                    )
                )
        }
    }

    override fun updateState(state: ReservationSnackbarState) {
        when (state) {
            is ReservationSnackbarState.Visible -> {
                visibility = View.VISIBLE
                setSnackBarData(state)
            }
            is ReservationSnackbarState.Finish -> {
                // Ends the hosting activity; this view's visibility is left unchanged.
                activity.finish()
            }
            is ReservationSnackbarState.Hidden -> {
                visibility = View.GONE
            }
        }
    }
}

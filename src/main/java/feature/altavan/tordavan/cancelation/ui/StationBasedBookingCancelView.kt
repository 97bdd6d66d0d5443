/*
 * A frame layout with a title bar whose tap opens a confirmation dialog. On confirmation, the view
 * reports an analytics event and asks the presenter to cancel the reservation for the stored
 * vehicle. Dependencies arrive by member injection in init. Lifecycle binding routes onStart and
 * onStop to the presenter, with onStart handing it this view. setVehicle must be called before the
 * user confirms, and an Idle state pushed by the presenter finishes the host activity.
 */
package feature.altavan.tordavan.cancelation.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding2.TitleBarBinding
import app.reservation.cancel.ReservationCancelModel
import reservation.cancel.CancellationPresenter
import app.config.AnalyticsTracker
import cow.reservation.ReservationCancellation
import dagger.Lazy
import extensions.layoutInflater
import feature.stationBasedRental.R
import framework.StateView
import app.injection2.AnvilInjectorHolder.injector
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder.bind
import model.Vehicle
import scopes.InjectableMarker
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener

class StationBasedBookingCancelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    StateView<ReservationCancelModel.Companion.Idle>, LifecycleCallbacks {

    private val viewBinding = TitleBarBinding.inflate(context.layoutInflater, this, true)

    lateinit var presenter: CancellationPresenter

    lateinit var activity: Activity

    lateinit var analytics: Lazy<AnalyticsTracker>

    /**
     * Set only through setVehicle, so confirming before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vehicle: Vehicle

    /**
     * Built once at construction, but its button lambda reads analytics, presenter and vehicle
     * only when tapped, after init has injected them.
     */
    private val cancellationConfirmationDialog = DialogBuilderFactory.create(
        context, DialogBuilderFactory.Style.ShareNowBottomDialog
    )
        .setTitle(R.string.station_cancel_rental_confirm_title)
        .setMessageRes(R.string.station_cancel_rental_confirm_message)
        .setImageRes(
            R.drawable.ic_station_cancel
        )
        .setPositiveButton(R.string.station_yes_func) { _, _ ->
            analytics.get().trackEvents(
                AnalyticsTracker.AnalyticsEvent.ReservationCancelled
            )
            presenter.cancelReservation(
                vehicle, ReservationCancellation.WithoutReason
            )
        }
        .setNegativeButton(
            R.string.station_no_func
        )
        .create()

    init {
        // Injection and lifecycle binding are skipped in the layout editor
        if (!isInEditMode) {
            // This must run before any tap, because the click listener and the dialog use the
            // lateinit fields it fills.
            injector(this, StationBasedBookingCancelView::class.java, this, InjectableMarker::class.java)
            bind(this, this)
        }
        viewBinding.container.clipToOutline = true
        viewBinding.container.setBackgroundResource(R.drawable.background_station)

        viewBinding.titleText.setThrottledOnClickListener {
            analytics.get().trackEvents(AnalyticsTracker.AnalyticsEvent.PriviVanCancel)
            // This keeps repeated taps from opening the dialog again while it is already showing.
            if (!cancellationConfirmationDialog.isShowing) {
                cancellationConfirmationDialog.show()
            }
        }
    }

    override fun onStart() = presenter.onStart(this)

    override fun onStop() = presenter.onStop()

    override fun updateState(state: ReservationCancelModel.Companion.Idle) {
        // Any Idle state closes the whole host activity, not just this view.
        activity.finish()
    }

    fun setVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
    }
}

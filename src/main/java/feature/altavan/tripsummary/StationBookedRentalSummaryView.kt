/*
 * Custom layout that shows a booked station rental's price, mileage fee and payment profile, and
 * offers cancellation. When created outside edit mode it injects its presenter and overlay, then
 * binds itself to lifecycle callbacks. onStart and onStop attach and detach the presenter.
 * setBooking passes the booking on to the presenter, and the presenter pushes rendered
 * TripSummaryState back through updateState. Cancellation goes through a confirmation dialog, and
 * confirming it calls onCancelReservationListener.
 */
package feature.altavan.tripsummary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ProgressItemBinding
import app.injection2.AnvilInjectorHolder
import app.offers.model.OfferVisitor
import app.offers.model.OfferVisitor.StationBasedOffer
import android.view.LayoutInflater
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import feature.stationBasedRental.R
import framework.StateView
import javax.inject.Inject
import scopes.InjectableMarker
import altavan.provider.stations.data.RentalPriviVan
import tripsummary.presenter.TripSummaryPresenter
import tripsummary.presenter.TripSummaryState
import vehicle.Engine
import view.RoundedCornerOutlineProvider
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener

/**
 * View hosting the summary of the booked StationBasedRentals
 */
class StationBookedRentalSummaryView
/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Java callers and XML
 * inflation use.
 */
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<TripSummaryState> {

    @Inject
    lateinit var presenter: TripSummaryPresenter

    @Inject
    lateinit var paymentDetailsOverlay: OfferVisitor

    // Defaults to a no-op, so confirming the dialog does nothing until a caller assigns a
    // listener.
    var onCancelReservationListener: () -> Unit = {}

    // Inflates with attachToParent set to true, so the item's views become children of this
    // ConstraintLayout as soon as the view is constructed.
    private val viewBinding = ProgressItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // Injection and lifecycle binding are skipped in the layout editor preview, so presenter
        // and paymentDetailsOverlay stay uninitialised there.
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(
                this,
                StationBookedRentalSummaryView::class.java,
                this,
                InjectableMarker::class.java
            )

            LifecycleBinder.bind(this, this)
        }

        // The rounded outline and the elevation together give the card-like shadow and clipping
        // shape.
        outlineProvider = RoundedCornerOutlineProvider(cornerRadiusResourceId = R.dimen.station_summary_corner_radius)
        elevation = resources.getDimension(R.dimen.station_summary_elevation)
    }

    // The message resource must take two format arguments: the hint first, then the fee.
    internal fun showCancellationDialog(
        @StringRes cancellationMessage: Int,
        cancellationTimeHint: String,
        cancellationFee: String
    ) {
        val dialog = DialogBuilderFactory.create(
            context, DialogBuilderFactory.Style.ShareNowBottomDialog
        ).setTitle(R.string.cancel_reservation_dialog_title)
            .setMessage(context.getString(cancellationMessage, cancellationTimeHint, cancellationFee))
            .setImageRes(R.drawable.cancel_reservation_dialog_image)
            .setPositiveButton(R.string.cancel_reservation_dialog_confirm) { _, _ ->
                onCancelReservationListener.invoke()
            }
            .setNegativeButton(R.string.cancel_reservation_dialog_dismiss)
            .create()

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    // Bundles the booking's pricing, options, location and time window into a StationBasedOffer.
    // The electric flag is true only when the build series engine type is Engine.ELECTRIC.
    private fun showPaymentDetails(booking: RentalPriviVan) {
        paymentDetailsOverlay.accept(
                StationBasedOffer(
                booking.additionalOptions,
                booking.legalDescription,
                booking.currency,
                booking.packagePrice,
                booking.pricePerDistance,
                booking.buildSeries.engineType == Engine.ELECTRIC,
                booking.location,
                booking.bookedForDate,
                booking.bookedUntilDate
        ))
    }

    // Runs on lifecycle start after binding and hands the presenter this view as the target for
    // updateState.
    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    // Each call replaces the price tap listener, so the payment details always reflect the booking
    // passed in last.
    fun setBooking(booking: RentalPriviVan) {
        presenter.submitBooking(booking)
        viewBinding.rightText.setThrottledOnClickListener {
            showPaymentDetails(booking)
        }
    }

    // The progress bar and the cancel text are never visible together, because loading shows the
    // bar and hides the text.
    fun setCancelButtonLoading(loading: Boolean) {
        viewBinding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        viewBinding.leftText.visibility = if (!loading) View.VISIBLE else View.GONE
    }

    // Before the first state arrives the cancel text has no click listener from this view.
    override fun updateState(state: TripSummaryState) {
        viewBinding.countText.text = state.paymentProfileName
        viewBinding.addressText.text = state.mileageFee
        viewBinding.rightText.text = state.tripPrice
        viewBinding.endIcon.setImageResource(state.paymentProfileIcon)

        // The lambda captures this state, so the dialog uses the fee and hint from the most recent
        // update. When charges apply it picks the with-fee message, and otherwise the free one.
        viewBinding.leftText.setThrottledOnClickListener {
            showCancellationDialog(
                if (state.cancellationChargesApply)
                    R.string.cancel_reservation_message_with_fee
                else
                    R.string.cancel_reservation_message_free,
                state.cancellationTimeHint,
                state.cancellationFee
            )
        }
    }
}

/*
 * Shows a booking's start and end date and time, duration, a start-trip warning and an optional
 * time-zone note in a rounded, elevated card. Outside the layout editor, the view injects its
 * presenter and binds itself to lifecycle callbacks. onStart hands the view to the presenter, and
 * setDates forwards new dates to it. The presenter pushes DateDetailsState back through
 * updateState.
 */
package feature.altavan.datedetails

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import commonutils.extension.setTextOrHide
import android.view.LayoutInflater
import feature.stationBasedRental.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import scopes.InjectableMarker
import app.binding2.SummaryItemBinding
import altavan.datedetails.DateDetailsPresenter
import altavan.datedetails.DateDetailsState
import altavan.datedetails.StationDates
import view.RoundedCornerOutlineProvider

class StationBookedDateDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StateView<DateDetailsState>, LifecycleCallbacks {

    /**
     * Set only by injection in init, so onStart, onStop and setDates throw if they run in edit
     * mode.
     */
    lateinit var presenter: DateDetailsPresenter

    private val viewBinding: SummaryItemBinding =
        SummaryItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // In the layout editor preview, injection and lifecycle binding are skipped, which leaves
        // presenter unset.
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector
                .invoke(this, StationBookedDateDetailsView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
        outlineProvider = RoundedCornerOutlineProvider(
            cornerRadiusResourceId = R.dimen.date_details_corner_radius
        )
        elevation = resources.getDimension(R.dimen.date_details_elevation)
    }

    override fun onStart() = presenter.onStart(this)

    override fun onStop() = presenter.onStop()

    fun setDates(dates: StationDates) = presenter.updateDates(dates)

    override fun updateState(state: DateDetailsState) {
        // differentTimeZone is turned into an Int and used as a string resource id. When it is
        // null, statusText stays null; otherwise it reads "(label: zone)".
        val statusText = state.differentTimeZone?.toInt()?.let {
            "(${context.getString(R.string.location_time_zone)}: ${context.getText(it)})"
        }

        viewBinding.apply {
            labelText.text = state.startDate
            noteText.text = state.startTime
            priceText.text = state.endDate
            distanceText.text = state.endTime
            timeText.text = state.duration
            // GONE rather than INVISIBLE, so the hidden warning takes no layout space.
            reservationDateWarning.visibility = if (state.showStartTripWarning) VISIBLE else GONE
            locationTimeZoneText.setTextOrHide(statusText)
        }
    }
}

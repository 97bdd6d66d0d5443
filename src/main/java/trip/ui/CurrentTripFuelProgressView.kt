/*
 * Shows the vehicle's fuel level as a semi-circular progress indicator whose colours and icon
 * follow TripFuelState from CurrentTripFuelPresenter. The presenter is attached on start and
 * detached on stop and pushes states through updateState. Idle states set the progress, the icon
 * for the fuel type and the idle colours; warning states set the progress and pick colours by
 * free-floating or station-based kind; the empty state only recolours both arcs neutral.
 */
package trip.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import balances.EmbeddedBalancesComponent
import databinding.CurrentTripFuelProgressBinding
import feature.views.R
import framework.PresenterView
import inflater.LayoutInflaterProvider
import injection.ViewInjector
import lifecycle.LifecycleAware
import lifecycle.LifecycleBinder
import trip.CurrentTripFuelPresenter
import trip.TripFuelState

class CurrentTripFuelProgressView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    PresenterView<TripFuelState>,
    LifecycleAware {

    private val viewBinding: CurrentTripFuelProgressBinding =
        CurrentTripFuelProgressBinding.inflate(LayoutInflaterProvider.get(context), this, true)

    // Not assigned in this class; it must be set before onStart, otherwise reading it throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: CurrentTripFuelPresenter

    init {
        if (!isInEditMode) {
            ViewInjector.get().invoke(this, CurrentTripFuelProgressView::class.java, this, EmbeddedBalancesComponent::class.java)
            LifecycleBinder.bind(this, this)
        }
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(state: TripFuelState) {
        when (state) {
            is TripFuelState.IdleFuelState -> showIdle(state)
            is TripFuelState.FuelWarningState -> showWarning(state)
            // EmptyFuelState is matched by equality rather than by type, as a single object.
            TripFuelState.EmptyFuelState -> setEmpty()
        }
    }

    private fun showWarning(progressState: TripFuelState.FuelWarningState) {
        viewBinding.semiCircularProgress.progress = progressState.progress
        // The warning subtype, not a fuel type field, selects the warning colours.
        when (progressState) {
            is TripFuelState.FuelWarningState.FreeFloatingFuelWarning -> setFreeFloatingFuelWarning()
            is TripFuelState.FuelWarningState.StationBasedFuelWarning -> setStationBasedFuelWarning()
        }
    }

    private fun showIdle(progressState: TripFuelState.IdleFuelState) {
        viewBinding.semiCircularProgress.progress = progressState.progress
        checkProgressType(progressState.fuelType)
        setProgressColors(
            indicatorColor = ContextCompat.getColor(context, R.color.fuel_idle_indicator),
            trackColor = ContextCompat.getColor(context, R.color.fuel_idle_track)
        )
    }

    // The when expression has no else branch, so adding a FuelType fails to compile until it is
    // given an icon here.
    private fun checkProgressType(fuelType: TripFuelState.FuelType) {
        val icon = when (fuelType) {
            TripFuelState.FuelType.FreeFloatingFuelType -> R.drawable.ic_fuel_free_floating
            TripFuelState.FuelType.StationBasedFuelType -> R.drawable.ic_fuel_station_based
        }
        // stateImage is changed only here, so warning and empty states keep the icon from the last
        // idle state.
        viewBinding.stateImage.setImageResource(icon)
    }

    // Progress is left unchanged; with indicator and track in the same colour the fill cannot be
    // told apart from the track.
    private fun setEmpty() {
        setProgressColors(
            indicatorColor = ContextCompat.getColor(context, R.color.neutral),
            trackColor = ContextCompat.getColor(context, R.color.neutral)
        )
    }

    private fun setStationBasedFuelWarning() {
        setProgressColors(
            indicatorColor = ContextCompat.getColor(context, R.color.fuel_station_based_warning_indicator),
            trackColor = ContextCompat.getColor(context, R.color.fuel_station_based_warning_track)
        )
    }

    private fun setFreeFloatingFuelWarning() {
        setProgressColors(
            indicatorColor = ContextCompat.getColor(context, R.color.fuel_free_floating_warning_indicator),
            trackColor = ContextCompat.getColor(context, R.color.fuel_free_floating_warning_track)
        )
    }

    // Every state path ends here, and both colours are written together so neither arc keeps a
    // colour from an earlier state.
    private fun setProgressColors(
        indicatorColor: Int,
        trackColor: Int,
    ) {
        viewBinding.semiCircularProgress.indicatorColor = indicatorColor
        viewBinding.semiCircularProgress.trackColor = trackColor
    }
}

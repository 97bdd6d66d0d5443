package filter.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.injection2.AnvilInjectorHolder
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import feature.map.filters.R
import scopes.InjectableMarker
import storage.SharedPreferenceWrapper
import vehicle.BuildSeries
import vehicle.loadImageWithDefault
import vehicle.setPlaceholder
import view.CircularRevealButton
import view.setThrottledOnClickListener
import java.util.Locale
import javax.inject.Inject

/**
 * Represents a filter button widget used to switch a specific vehicle filter.
 */
class SwitchVehicleFilterButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        CircularRevealButton(context, attrs, defStyleAttr) {

    /**
     * The injector is skipped in the layout editor, so analytics and preferencesWrapper stay
     * uninitialised there; only setVehicleFilter and clicks touch them.
     */
    init {
        if (!isInEditMode) AnvilInjectorHolder.anvilInjector
                .invoke(this, SwitchVehicleFilterButton::class.java, this, InjectableMarker::class.java)
        // Both icons get the same fixed height and full width so the active and inactive images
        // line up when the reveal swaps them.
        val secondaryIconLayoutParams = baseViewBinding.imageViewActive.layoutParams
        secondaryIconLayoutParams.height = resources.getDimensionPixelSize(R.dimen.filterImageHeight)
        secondaryIconLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        val primaryIconLayoutParams = baseViewBinding.imageView.layoutParams
        primaryIconLayoutParams.height = resources.getDimensionPixelSize(R.dimen.filterImageHeight)
        primaryIconLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {
        private const val BUTTON_THROTTLE_MS = 320L
    }

    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var preferencesWrapper: SharedPreferenceWrapper

    /**
     * Reads isSelected at call time, so it must run after the toggle to report the new state; the
     * series id is lowercased with the default locale.
     */
    private fun trackVehicleTypeFilterToggle(vehicleSeries: BuildSeries) =
            analytics.trackEvents(AnalyticsEvent.FilterStateChangedBuildSeries(
                    vehicleSeries.buildSeriesId.lowercase(Locale.getDefault()), isSelected))

    /**
     * Updates the widget with the given series parameters.
     */
    fun setVehicleFilter(vehicleFilter: FiltersState.VehicleFilterButton) {
        val buildSeries = vehicleFilter.vehiclesSeries
        val buildSeriesInfo = vehicleFilter.vehicleSeriesInfo

        val key = buildSeries.preferenceKey
        // A series never stored counts as unchecked, so new series start deselected.
        val isChecked = preferencesWrapper.getBoolean(key, false)
        baseViewBinding.fakeBg.visibility = if (isChecked) View.VISIBLE else View.GONE
        // The highlight and isSelected are both set from the stored value so a recycled button
        // never shows the previous series' state.
        isSelected = isChecked

        // The listener is replaced on each bind, so the click writes to the key of the series
        // bound last; clicks closer than 320 ms apart are throttled.
        setThrottledOnClickListener(BUTTON_THROTTLE_MS) {
            isSelected = !isSelected
            // The new state is stored before tracking, so the preference holds the toggled value
            // even if tracking fails.
            preferencesWrapper.putBoolean(key, isSelected)
            trackVehicleTypeFilterToggle(buildSeries)
        }
        baseViewBinding.subtitle.text = buildSeries.vehicleName
        baseViewBinding.title.text = buildSeries.vehicleName
        baseViewBinding.note.text = buildSeries.brandName
        baseViewBinding.caption.text = buildSeries.brandName
        // With no series info or no image URL, both images get the placeholder instead of keeping
        // the old picture.
        buildSeriesInfo?.filterImageUrl?.apply {
            baseViewBinding.imageViewActive.loadImageWithDefault(this, context)
            baseViewBinding.imageView.loadImageWithDefault(this, context)
        } ?: run {
            baseViewBinding.imageViewActive.setPlaceholder()
            baseViewBinding.imageView.setPlaceholder()
        }
    }
}

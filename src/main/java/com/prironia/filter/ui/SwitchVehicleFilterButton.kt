/*
 * Shows one vehicle build series as a filter button that can be toggled. The constructor injects
 * dependencies and gives both image views the same size. setVehicleFilter then fills in the names
 * and images, restores the selected state from preferences and attaches the click handler. Each
 * click flips the selection, saves it under the series' preference key and sends an analytics
 * event, so clicks do nothing useful until setVehicleFilter has run.
 */
package com.prironia.filter.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import sysalio.velbetia.sdk.filter.FilterItem
import sysalio.velbetia.sdk.images.clearImage
import sysalio.velbetia.sdk.images.loadFilterImage
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.preferences.PreferencesWrapper
import sysalio.velbetia.sdk.views.onThrottledClick
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.vehicle.BuildSeries
import com.prironia.view.CircularRevealButton
import java.util.Locale
import javax.inject.Inject

class SwitchVehicleFilterButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CircularRevealButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var preferencesWrapper: PreferencesWrapper

    init {
        // Injection is skipped in the layout editor preview, so analytics and preferencesWrapper
        // stay uninitialized there.
        if (!isInEditMode) Injector.component(this).inject(this)
        // Both image views get the same fixed height and full width, so the active and inactive
        // images have matching size.
        baseViewBinding.imageViewActive.layoutParams.apply {
            height = resources.getDimensionPixelSize(R.dimen.switch_vehicle_filter_height)
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        baseViewBinding.imageView.layoutParams.apply {
            height = resources.getDimensionPixelSize(R.dimen.switch_vehicle_filter_height)
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    companion object {
        /**
         * Minimum gap in milliseconds between handled clicks, passed to onThrottledClick in
         * setVehicleFilter.
         */
        private const val BUTTON_THROTTLE_MS = 320L
    }

    private fun trackVehicleTypeFilterToggle(buildSeries: BuildSeries) {
        // Builds the event name from the series id lowercased with the default locale, e.g. id
        // "XY1" gives "filter_xy1".
        val vehicleType = "filter_{build_series_placeholder}".replace("{build_series_placeholder}", buildSeries.buildSeriesId.lowercase(Locale.getDefault()))
        // Reports isSelected as it is at call time; the click handler calls this after toggling,
        // so the value sent is the new state.
        analytics.trackActionWithPairList(
                vehicleType,
                listOf(
                        "active" to isSelected.toString()
                )
        )

    }

    fun setVehicleFilter(vehicleFilter: FilterItem.VehicleFilter) {
        val buildSeries = vehicleFilter.buildSeries
        val vehicleType = vehicleFilter.seriesInfo // vehicle information if available could be null

        val preferenceKey = buildSeries.preferenceKey
        val binding = baseViewBinding

        // Setup selected state
        val savedSelected = preferencesWrapper.getBoolean(preferenceKey, false)
        // A missing key reads as false, which hides fakeBg and leaves the button unselected.
        binding.fakeBg.setVisibility(if (!savedSelected) GONE else VISIBLE)
        isSelected = savedSelected
        // The handler is attached here rather than in init because it needs this filter's
        // preference key and build series.
        onThrottledClick(BUTTON_THROTTLE_MS) {
            // Toggle, then persist, then track: this order keeps the saved flag and the reported
            // active value equal to the new state.
            isSelected = !isSelected
            preferencesWrapper.putBoolean(preferenceKey, isSelected)
            trackVehicleTypeFilterToggle(buildSeries)
        }

        // Setup type name
        val vehicleName = buildSeries.vehicleName
        // The on and off labels show the same name, and the fleet labels below follow the same
        // pattern.
        binding.offName.text = vehicleName
        binding.onName.text = vehicleName

        // Setup fleet name
        val fleetName = buildSeries.brandName
        binding.onFleetName2.text = fleetName
        binding.offFleetName2.text = fleetName

        // Setup vehicle images
        vehicleType?.filterImageUrl?.let { url ->
            binding.imageViewActive.loadFilterImage(url, context)
            binding.imageView.loadFilterImage(url, context)
        } ?: run {
            // With no seriesInfo or no image URL, both views are cleared so no image from an
            // earlier call stays visible.
            binding.imageViewActive.clearImage()
            binding.imageView.clearImage()
        }
    }

}

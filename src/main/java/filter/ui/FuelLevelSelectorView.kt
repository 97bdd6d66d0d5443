/*
 * Lets the user pick a fuel level range on a two-thumb seek bar and stores it in the
 * FILTER_FUEL_LEVEL_MIN and FILTER_FUEL_LEVEL_MAX float preferences. Dependencies are injected in
 * init. setUpView is called from outside after construction; it loads the stored range into the
 * bar and then attaches the listener. The listener keeps thumb values in memory while they move
 * and saves them, with an analytics event, only when a drag ends.
 */
package filter.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import extensions.layoutInflater
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import app.config.AnalyticsTracker
import feature.map.filters.databinding.FuelLevelSelectorBinding
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import settings.domain.FloatPreference
import storage.SharedPreferenceWrapper

class FuelLevelSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    lateinit var analytics: AnalyticsTracker
    lateinit var preferenceWrapper: SharedPreferenceWrapper

    private val viewBinding: FuelLevelSelectorBinding
        = FuelLevelSelectorBinding.inflate(context.layoutInflater, this, true)

    private val listener = object : OnRangeChangedListener {

        // Placeholders until initSeekBar replaces them with the stored values.
        private var minValue: Float = 25f
        private var maxValue: Float = 100f

        override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            minValue = leftValue
            maxValue = rightValue
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

        }

        // With the thumbs left at 30 and 80, both floats are saved and the event carries "min:
        // 30.0 " and "max: 80.0 ".
        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            saveValues()
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.FilterFuelLevel(MIN(minValue), MAX(maxValue)))
        }

        fun initSeekBar() {
            minValue = loadMinValue()
            maxValue = loadMaxValue()

            // Progress is set before the listener is attached, so loading the stored values cannot
            // reach onRangeChanged.
            viewBinding.fuelLevelSeekBar.setProgress(minValue, maxValue)
            viewBinding.fuelLevelSeekBar.setOnRangeChangedListener(this)
        }

        private fun loadMinValue() = preferenceWrapper.getFloat(
            FloatPreference.FILTER_FUEL_LEVEL_MIN.key,
            FloatPreference.FILTER_FUEL_LEVEL_MIN.defaultState,
        )

        private fun loadMaxValue() = preferenceWrapper.getFloat(
            FloatPreference.FILTER_FUEL_LEVEL_MAX.key,
            FloatPreference.FILTER_FUEL_LEVEL_MAX.defaultState,
        )

        private fun saveValues() {
            preferenceWrapper.putFloat(FloatPreference.FILTER_FUEL_LEVEL_MIN.key, minValue)
            preferenceWrapper.putFloat(FloatPreference.FILTER_FUEL_LEVEL_MAX.key, maxValue)
        }
    }

    fun setUpView() {
        listener.initSeekBar()
    }

    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, FuelLevelSelectorView::class.java, this, InjectableMarker::class.java)
        }
    }

    companion object {
        private val MIN: (Float) -> String = { "min: $it " }
        private val MAX: (Float) -> String = { "max: $it " }
    }
}

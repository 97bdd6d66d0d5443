/*
 * A range seek bar edits the minimum and maximum fuel level filter, which are stored as two float
 * preferences. A caller must invoke setUpView after construction: it loads the saved values into
 * the bar and registers this view as its listener. While the user drags, onRangeChanged only
 * caches the values. Releasing the thumb saves both values and sends one analytics event.
 */
package com.prironia.filter.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import sysalio.velbetia.sdk.databinding.ViewFuelLevelSelectorBinding
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.preferences.PreferenceWrapper

import com.prironia.analytics.Analytics
import com.prironia.settings.domain.Settings
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

import javax.inject.Inject

class FuelLevelSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnRangeChangedListener {
    private val viewBinding = ViewFuelLevelSelectorBinding.inflate(
        context.layoutInflater,
        this,
        true
    )

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var preferenceWrapper: PreferenceWrapper

    /**
     * These starting values last only until setUpView replaces them with the stored preferences.
     */
    private var leftValue = 25F

    private var rightValue = 100F

    private val leftValueFromPreferences: Float
        get() {
            val preference = Settings.FloatPreference.FILTER_FUEL_LEVEL_MIN
            return preferenceWrapper.getFloat(preference.key, preference.defaultState)
        }

    private val rightValueFromPreferences: Float
        get() {
            val preference = Settings.FloatPreference.FILTER_FUEL_LEVEL_MAX
            return preferenceWrapper.getFloat(preference.key, preference.defaultState)
        }

    init {
        // Injection is skipped in the layout editor preview, so preferenceWrapper and analytics
        // stay uninitialised there and setUpView must not run.
        if (!isInEditMode) {
            Injector.from(this).inject(this)
        }
    }

    override fun onRangeChanged(
        view: RangeSeekBar?,
        minValue: Float,
        maxValue: Float,
        isFromUser: Boolean
    ) {
        // Nothing is saved per drag step; the cached pair is written only when tracking stops.
        leftValue = minValue
        rightValue = maxValue
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit

    /**
     * After a release at 30 and 80, both preferences are written and the event pair is "min: 30.0
     * " to "max: 80.0 ".
     */
    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        saveLevel()
        analytics.trackActionWithPair(
            "filter_fuel_level",
            MIN(leftValue) to MAX(rightValue)
        )
    }

    fun setUpView() {
        leftValue = leftValueFromPreferences
        rightValue = rightValueFromPreferences
        // On the first call the listener is not yet registered, so applying the saved values does
        // not pass through onRangeChanged.
        viewBinding.rangeSeekBar.setProgress(leftValue, rightValue)
        viewBinding.rangeSeekBar.setOnRangeChangedListener(this)
    }

    private fun saveLevel() {
        preferenceWrapper.putFloat(Settings.FloatPreference.FILTER_FUEL_LEVEL_MIN.key, leftValue)
        preferenceWrapper.putFloat(Settings.FloatPreference.FILTER_FUEL_LEVEL_MAX.key, rightValue)
    }

    companion object {
        private val MIN: (Float) -> String = { value: Float -> "min: $value " }
        private val MAX: (Float) -> String = { value: Float -> "max: $value " }
    }
}

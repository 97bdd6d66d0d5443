/*
 * A tappable row shows a title and an icon taken from XML attributes, plus a checkbox that mirrors
 * one boolean vehicle preference. Styling and injection happen in init. A caller must then call
 * bindPreference, which loads the stored value and makes each change to the checkbox write the
 * preference back and send an analytics event. Tapping the row toggles the checkbox, and the tap
 * throws if no preference has been bound.
 */
package com.prironia.filter.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import sysalio.velbetia.sdk.databinding.ViewSwitchFilterVehicleAttributesBinding
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.preferences.PreferenceWrapper

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.model.VehicleAttrs
import com.prironia.settings.domain.Settings
import com.prironia.view.Checkbox

import javax.inject.Inject

class SwitchFilterVehicleAttributesView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs),
    View.OnClickListener {

    @Inject
    lateinit var preferencesWrapper: PreferenceWrapper

    @Inject
    lateinit var analytics: Analytics

    val viewBinding = ViewSwitchFilterVehicleAttributesBinding.inflate(
        context.layoutInflater,
        this,
        true
    )

    private val checkbox: Checkbox

    private var preference: Settings.VehiclesBooleanPreference? = null

    init {
        // Background, orientation, padding and the row's own click listener are set before the
        // attributes are read.
        setupView()
        if (!isInEditMode) {
            Injector.from(this).inject(this)
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchFilterVehicleAttributesView, 0, 0)
        val title = typedArray.getString(R.styleable.SwitchFilterVehicleAttributesView_title)
        // Without an iconSrc attribute, the row falls back to the info icon.
        val iconId = typedArray.getResourceId(R.styleable.SwitchFilterVehicleAttributesView_iconSrc, R.drawable.info_icon_24dp)
        typedArray.recycle()

        findViewById<TextView>(R.id.switch_filter_vehicle_attribute_text).text = title
        findViewById<ImageView>(R.id.switch_filter_vehicle_attribute_icon).setImageResource(iconId)
        checkbox = findViewById(R.id.toggle)
    }

    private fun setupView() {
        setBackgroundResource(R.drawable.item_container_background)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val paddingVertical = resources.getDimensionPixelOffset(R.dimen.padding_regular)
        val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.page_padding_horizontal)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        setOnClickListener(this@SwitchFilterVehicleAttributesView)
    }

    fun bindPreference(preference: Settings.VehiclesBooleanPreference) {
        this.preference = preference
        // In the editor preview the preference is only stored; nothing is read and no listener is
        // attached, since injection was skipped.
        if (isInEditMode) return
        checkbox.isChecked = preferencesWrapper.getBoolean(
            preference.key,
            preference.defaultState
        )
        // The checkbox ignores direct taps, so every toggle goes through the row's onClick and its
        // binding check.
        checkbox.isClickable = false
        // On the first bind this listener is registered after the stored value is applied, so
        // loading that value does not write it back or send an event.
        checkbox.setOnCheckedChangeListener { isChecked ->
            preferencesWrapper.putBoolean(
                preference.key,
                isChecked
            )
            addAttributeTracking(preference)
        }
    }

    override fun onClick(v: View) {
        // A row tapped before bindPreference fails fast here instead of toggling a checkbox that
        // writes nowhere.
        if (preference == null) {
            throw IllegalStateException("Preference is not specified for the view. Please, bind it with bindPreference()")
        }

        checkbox.toggle()
    }

    private fun addAttributeTracking(preference: Settings.VehiclesBooleanPreference) {
        // Preferences without a VehicleAttrs mapping send no event; mapped ones send "active" with
        // the new state, for example "true".
        VehicleAttrs.fromPreference(preference)?.let {
            analytics.trackActionWithPairList(
                it.analyticsEventKey,
                listOf("active" to checkbox.isChecked.toString())
            )
        }
    }
}

/*
 * Draws one toggleable vehicle-attribute filter row: an icon, a title and a checkbox, filled from
 * XML attributes and from the bound preference. bindPreference must be called before the first
 * click. It records which VehiclesBooleanPreference the row controls and copies the saved value
 * into the checkbox. Tapping anywhere on the row flips the checkbox, saves the new state under the
 * preference key and sends an analytics event.
 */
package filter.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import extensions.layoutInflater
import app.config.AnalyticsTracker
import feature.map.filters.R
import feature.map.filters.databinding.SwitchFilterBinding
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import model.VehicleAttrs
import settings.domain.VehiclesBooleanPreference
import storage.SharedPreferenceWrapper

class SwitchFilterVehicleAttributesView(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs), View.OnClickListener {

    lateinit var analytics: AnalyticsTracker
    lateinit var preferencesWrapper: SharedPreferenceWrapper

    override fun onClick(v: View) {
        // A click before bindPreference throws IllegalStateException with this message.
        val preference = checkNotNull(this.preference) {
            ("Preference is not specified for the view." +
                " Please, bind it with bindPreference()")
        }
        toggleVehicleAttributes(preference)
    }

    private var preference: VehiclesBooleanPreference? = null
    val viewBinding = SwitchFilterBinding.inflate(context.layoutInflater, this, true)

    init {
        setupView()
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(
                this, SwitchFilterVehicleAttributesView::class.java, this, InjectableMarker::class.java
            )
        }
        // A missing infoText leaves the title null, and a missing logoIcon falls back to the
        // placeholder drawable. The typed array is recycled once both values are read.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SwitchFilterVehicleAttributesView, 0, 0)
        val infoText = styledAttrs.getString(R.styleable.SwitchFilterVehicleAttributesView_infoText)
        @DrawableRes val logoIcon = styledAttrs.getResourceId(
            R.styleable.SwitchFilterVehicleAttributesView_logoIcon, R.drawable.ic_filter_placeholder
        )
        styledAttrs.recycle()
        viewBinding.title.text = infoText
        viewBinding.icon.setImageResource(logoIcon)
    }

    fun bindPreference(preference: VehiclesBooleanPreference) {
        this.preference = preference

        // In the layout editor nothing is injected, so the preference is stored but its saved
        // value is not read.
        if (isInEditMode) return

        viewBinding.checkbox.isChecked = preferencesWrapper.getBoolean(
            preference.key, preference.defaultState
        )
        // Because the checkbox is not clickable, touches reach the row's own click listener, so
        // every toggle goes through the path that saves it.
        viewBinding.checkbox.isClickable = false
    }

    private fun addAttributeTracking(preference: VehiclesBooleanPreference) {
        // A preference with no matching VehicleAttrs sends no event; otherwise the event carries
        // the checkbox state after the toggle.
        val vehicleAttrs = VehicleAttrs.fromPreference(preference) ?: return
        analytics.trackEvents(vehicleAttrs.toFilterItem(viewBinding.checkbox.isChecked))
    }

    private fun setupView() {
        setBackgroundResource(R.drawable.bg_filter_item)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val verticalPadding =
            resources.getDimensionPixelOffset(R.dimen.filter_vertical_padding)
        val horizontalPadding =
            resources.getDimensionPixelOffset(R.dimen.filter_horizontal_padding)
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        setOnClickListener(this)
    }

    private fun toggleVehicleAttributes(preference: VehiclesBooleanPreference) {
        with(viewBinding.checkbox) {
            // The checkbox toggles first, so isChecked already holds the new value that is then
            // saved and tracked.
            toggle()
            preferencesWrapper.putBoolean(
                preference.key, isChecked
            )
            addAttributeTracking(preference)
        }
    }
}

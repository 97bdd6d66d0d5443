/*
 * A FilterButton that shows and toggles one boolean stored in LocalStorage under
 * PreferenceKey.SHOW_DRIVE_NOW. Dependencies are injected in init, except in the layout editor.
 * bindView must run after that injection, because it reads the stored value and applies it to
 * background visibility, icon tint and selection. It also installs a debounced click handler that
 * flips the selection, persists it, retints the icon and sends an analytics event.
 */
package com.prironia.filter.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prironia.R
import com.prironia.analytics.AnalyticsTracker
import com.prironia.injection.view.Injector
import com.prironia.storage.LocalStorage
import com.prironia.preferences.keys.PreferenceKey
import com.prironia.view.ClickDebouncer

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

class DriveNowFilterButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FilterButton(context, attrs, defStyle) {

    companion object {
        /**
         * This is the interval in milliseconds passed to ClickDebouncer.debounce for the click
         * handler.
         */
        private const val BUTTON_THROTTLE_MS = 320L

        /**
         * These are joined as prefix plus postfix into the event names filter_drivenow_activated
         * and filter_drivenow_deactivated.
         */
        private const val PREFIX_FILTER_DRIVENOW = "filter_drivenow"
        private const val POSTFIX_ACTIVATED = "_activated"
        private const val POSTFIX_DEACTIVATED = "_deactivated"
    }

    // Injector sets this in init. In edit mode it stays unset, so using bindView there would throw
    // for an uninitialized lateinit property.
    lateinit var analytics: AnalyticsTracker
    lateinit var preferencesWrapper: LocalStorage

    private val preference = PreferenceKey.SHOW_DRIVE_NOW

    init {
        if (!isInEditMode) Injector.forView(this).inject(this)
        findViewById<LinearLayout>(R.id.fakeBg).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dn_blue))
    }

    fun bindView() {
        // This falls back to the key's default value when nothing has been stored yet.
        val isSelected = preferencesWrapper.getBoolean(preference.key, preference.defaultValue)
        findViewById<LinearLayout>(R.id.fakeBg).isVisible = isSelected
        updateImageColor(isSelected)
        this.isSelected = isSelected
        ClickDebouncer.debounce(this, BUTTON_THROTTLE_MS) {
            // The view's selected state is flipped first and that new value is stored, so the
            // saved preference follows each handled click.
            this.isSelected = !this.isSelected
            preferencesWrapper.putBoolean(preference.key, this.isSelected)
            updateImageColor(this.isSelected)
            trackDriveNowClicked()
        }
        // The active and plain variants of each label get identical text.
        findViewById<TextView>(R.id.vehicleSeriesTextActive).setText(R.string.title_vehicles)
        findViewById<TextView>(R.id.vehicleSeriesText).setText(R.string.title_vehicles)
        findViewById<TextView>(R.id.vehicleModelTextActive).setText(R.string.name_drivenow)
        findViewById<TextView>(R.id.vehicleModelText).setText(R.string.name_drivenow)
        findViewById<ImageView>(R.id.vehicleImageView).setImageResource(R.drawable.ic_drivenow)
    }

    private fun updateImageColor(isSelected: Boolean) {
        val colorResource = if (isSelected) android.R.color.white else R.color.dn_blue
        findViewById<ImageView>(R.id.vehicleImageView)
            .setColorFilter(ContextCompat.getColor(context, colorResource))
    }

    private fun trackDriveNowClicked() {
        // This reads isSelected after the click has flipped it, so switching the filter on sends
        // the activated event.
        val postfix = if (isSelected) POSTFIX_ACTIVATED else POSTFIX_DEACTIVATED
        analytics.track("${PREFIX_FILTER_DRIVENOW}$postfix")
    }

}

/*
 * Lists vehicle attributes a user can highlight, each tying a Settings boolean preference to an
 * icon, an analytics event key and a name string. getDrawable and getName resolve those resources
 * against a Context, and fromPreference maps a preference back to its attribute.
 */
package com.prironia.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.prironia.R
import com.prironia.settings.domain.Settings

@Keep
enum class VehicleAttrs(
    val preference: Settings.VehiclesBooleanPreference,
    @DrawableRes val drawableId: Int,
    val analyticsEventKey: String,
    @StringRes val nameResId: Int
) {
    CHILD_SEAT(
        preference = Settings.VehiclesBooleanPreference.HIGHLIGHT_CHILD_SEAT,
        drawableId = R.drawable.ic_chair,
        analyticsEventKey = "filter_child_seat",
        nameResId = R.string.toggle_highlight_child_seat
    ),
    BIKE_RACK(
        preference = Settings.VehiclesBooleanPreference.HIGHLIGHT_BIKE_RACK,
        drawableId = R.drawable.ic_bike2,
        analyticsEventKey = "filter_bike_rack",
        nameResId = R.string.toggle_highlight_bike_rack
    ),
    /**
     * TWO_SEATS, FOUR_SEATS and FIVE_SEATS share the same icon and name resource, so getName
     * returns the same text for all three; only preference and analyticsEventKey tell them apart.
     */
    TWO_SEATS(
        preference = Settings.VehiclesBooleanPreference.HIGHLIGHT_TWO_SEATS,
        drawableId = R.drawable.ic_one_two,
        analyticsEventKey = "filter_two_seats",
        nameResId = R.string.toggle_highlight_car_2
    ),
    FOUR_SEATS(
        preference = Settings.VehiclesBooleanPreference.HIGHLIGHT_FOUR_SEATS,
        drawableId = R.drawable.ic_one_two,
        analyticsEventKey = "filter_four_seats",
        nameResId = R.string.toggle_highlight_car_2
    ),
    FIVE_SEATS(
        preference = Settings.VehiclesBooleanPreference.HIGHLIGHT_FIVE_SEATS,
        drawableId = R.drawable.ic_one_two,
        analyticsEventKey = "filter_five_seats",
        nameResId = R.string.toggle_highlight_car_2
    ),
    ELECTRIC(
        preference = Settings.VehiclesBooleanPreference.HIGHLIGHT_ELECTRIC,
        drawableId = R.drawable.ic_lcd,
        analyticsEventKey = "filter_electric_vehicle",
        nameResId = R.string.toggle_highlight_electric
    ),
    COMBUSTION(
        preference = Settings.VehiclesBooleanPreference.HIGHLIGHT_COMBUSTION,
        drawableId = R.drawable.ic_petrol,
        analyticsEventKey = "filter_combustion_vehicle",
        nameResId = R.string.toggle_highlight_combustion
    );

    /**
     * Loads through the application context and sets bounds to the drawable's intrinsic width and
     * height, which a Drawable needs before it can be drawn; the !! throws if ContextCompat
     * returns null for the id.
     */
    fun getDrawable(context: Context): Drawable {
        return ContextCompat.getDrawable(context.applicationContext, drawableId)!!.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
    }

    fun getName(context: Context): String = context.getString(nameResId)

    companion object {
        @JvmStatic
        fun fromPreference(preference: Settings.VehiclesBooleanPreference): VehicleAttrs? {
            return values().firstOrNull { it.preference == preference }
        }
    }
}

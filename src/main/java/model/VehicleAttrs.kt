package model

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.StringRes
import core.models.R as AppStrings
import settings.domain.Settings

@Keep
enum class VehicleAttrs(val preference: Settings.VehiclesBooleanPreference, @StringRes val nameResId: Int) {
    CHILD_SEAT(Settings.VehiclesBooleanPreference.HIGHLIGHT_CHILD_SEAT, AppStrings.string.p),
    BIKE_RACK(Settings.VehiclesBooleanPreference.HIGHLIGHT_BIKE_RACK, AppStrings.string.u),
    /**
     * The three seat entries share one string resource, so getName returns the same text for all
     * of them.
     */
    TWO_SEATS(Settings.VehiclesBooleanPreference.HIGHLIGHT_TWO_SEATS, AppStrings.string.t),
    FOUR_SEATS(Settings.VehiclesBooleanPreference.HIGHLIGHT_FOUR_SEATS, AppStrings.string.t),
    FIVE_SEATS(Settings.VehiclesBooleanPreference.HIGHLIGHT_FIVE_SEATS, AppStrings.string.t),
    ELECTRIC(Settings.VehiclesBooleanPreference.HIGHLIGHT_ELECTRIC, AppStrings.string.r),
    COMBUSTION(Settings.VehiclesBooleanPreference.HIGHLIGHT_COMBUSTION, AppStrings.string.g0);

    fun getName(context: Context): String = context.getString(nameResId)

    companion object {
        @JvmStatic
        fun fromPreference(preference: Settings.VehiclesBooleanPreference): VehicleAttrs? {
            // Returns null when no entry uses this preference; each entry maps to a distinct
            // preference.
            return VehicleAttrs.entries.find { it.preference == preference }
        }
    }
}

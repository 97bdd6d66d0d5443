/*
 * Lists vehicle features that can be highlighted, each paired with a settings preference and a
 * display string resource. fromPreference maps a preference back to its entry, and getName
 * resolves the label text.
 */
package model

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.StringRes
import core.models.R
import settings.domain.VehiclesBooleanPreference

@Keep
enum class VehicleAttrs(val preference: VehiclesBooleanPreference, @StringRes val nameResId: Int) {
    CHILD_SEAT(VehiclesBooleanPreference.HIGHLIGHT_CHILD_SEAT, R.string.p),
    BIKE_RACK(VehiclesBooleanPreference.HIGHLIGHT_BIKE_RACK, R.string.u),
    /**
     * The three seat entries share one string resource, which getName formats with each entry's
     * seat count.
     */
    TWO_SEATS(VehiclesBooleanPreference.HIGHLIGHT_TWO_SEATS, R.string.t),
    FOUR_SEATS(VehiclesBooleanPreference.HIGHLIGHT_FOUR_SEATS, R.string.t),
    FIVE_SEATS(VehiclesBooleanPreference.HIGHLIGHT_FIVE_SEATS, R.string.t),
    ELECTRIC(VehiclesBooleanPreference.HIGHLIGHT_ELECTRIC, R.string.r),
    COMBUSTION(VehiclesBooleanPreference.HIGHLIGHT_COMBUSTION, R.string.g0);

    /**
     * Seat entries pass their count as a format argument to the shared resource, so FOUR_SEATS
     * formats it with 4. The other entries read their resource unformatted.
     */
    fun getName(context: Context): String = when (this) {
        TWO_SEATS -> context.getString(nameResId, 2)
        FOUR_SEATS -> context.getString(nameResId, 4)
        FIVE_SEATS -> context.getString(nameResId, 5)
        else -> context.getString(nameResId)
    }

    companion object {
        @JvmStatic
        fun fromPreference(preference: VehiclesBooleanPreference): VehicleAttrs? {
            return VehicleAttrs.entries.find { it.preference == preference }
        }
    }
}

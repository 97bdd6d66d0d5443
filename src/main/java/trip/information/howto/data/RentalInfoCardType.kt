package trip.information.howto.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import core.models.R

/**
 * Enum representing all types of cards/views that can be shown on the detail info screen
 *
 * @property iconResId Res id for the card icon
 * @property textResId Res id for the card text
 * @property canBeShownOffline Boolean value representing if card can be shown when the user is offline
 */

enum class RentalInfoCardType(
    @DrawableRes val iconResId: Int,
    @StringRes val textResId: Int,
    val canBeShownOffline: Boolean = true
) {

    /**
     * Unplug and Charge are the only cards that override canBeShownOffline, so they are hidden
     * when the user is offline; every card below keeps the default of true.
     */
    Unplug(
        R.drawable.ic_info_unplug,
        R.string.rental_info_unplug,
        canBeShownOffline = false
    ),
    Charge(
        R.drawable.ic_info_charge,
        R.string.rental_info_charge,
        canBeShownOffline = false
    ),
    Park(R.drawable.ic_info_park, R.string.rental_info_park),
    Fuel(R.drawable.ic_info_fuel, R.string.rental_info_fuel),
    FindKey(R.drawable.ic_info_find_key, R.string.rental_info_find_key),
    KeylessHw42(R.drawable.ic_info_keyless_hw42, R.string.rental_info_keyless_hw42),
    /**
     * FindGearShift and UseGearShift share the same gear shift icon and differ only in their text,
     * so the icon alone does not identify the card.
     */
    FindGearShift(R.drawable.ic_info_gear_shift, R.string.rental_info_find_gear_shift),
    UseGearShift(R.drawable.ic_info_gear_shift, R.string.rental_info_use_gear_shift),
    FindHandbrake(R.drawable.ic_info_handbrake, R.string.rental_info_find_handbrake)
}

package trip.information.howto.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import core.models.R as AppStrings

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
        AppStrings.drawable.ic_info_unplug,
        AppStrings.string.rental_info_unplug,
        canBeShownOffline = false
    ),
    Charge(
        AppStrings.drawable.ic_info_charge,
        AppStrings.string.rental_info_charge,
        canBeShownOffline = false
    ),
    Park(AppStrings.drawable.ic_info_park, AppStrings.string.rental_info_park),
    Fuel(AppStrings.drawable.ic_info_fuel, AppStrings.string.rental_info_fuel),
    FindKey(AppStrings.drawable.ic_info_find_key, AppStrings.string.rental_info_find_key),
    KeylessHw42(AppStrings.drawable.ic_info_keyless_hw42, AppStrings.string.rental_info_keyless_hw42),
    /**
     * FindGearShift and UseGearShift share the same gear shift icon and differ only in their text,
     * so the icon alone does not identify the card.
     */
    FindGearShift(AppStrings.drawable.ic_info_gear_shift, AppStrings.string.rental_info_find_gear_shift),
    UseGearShift(AppStrings.drawable.ic_info_gear_shift, AppStrings.string.rental_info_use_gear_shift),
    FindHandbrake(AppStrings.drawable.ic_info_handbrake, AppStrings.string.rental_info_find_handbrake)
}

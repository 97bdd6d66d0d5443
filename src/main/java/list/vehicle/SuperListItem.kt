/*
 * Pairs each list row payload with a numeric view type. The secondary constructors build vehicle,
 * section header and empty rows with their matching type, so callers never supply both by hand.
 */
package list.vehicle

import androidx.annotation.StringRes

data class SuperListItem(
        val item: ListItem,
        val type: Int
) {
    companion object {
        const val TYPE_SECTION: Int = 127
        const val TYPE_VEHICLE: Int = 126
        const val TYPE_EMPTY: Int = 125
    }

    /**
     * Rentability is copied from the vehicle itself, not passed separately.
     */
    constructor(item: ListVehicle) : this(ListItem.VehicleWithDistance(
            vehicle = item.vehicle,
            distanceToUser = item.distance,
            rentability = item.vehicle.rentability
    ), TYPE_VEHICLE)

    constructor(@StringRes titleRes: Int, showNothingFound: Boolean = false, id: String? = null) : this(
            ListItem.SectionHeader(
                    titleRes = titleRes,
                    showNothingFound = showNothingFound,
                    id = id
            ), TYPE_SECTION)

    constructor() : this(ListItem.EmptyItem, TYPE_EMPTY)
}

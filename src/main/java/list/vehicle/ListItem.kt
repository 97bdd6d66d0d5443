/*
 * Closed set of row payloads for the vehicle list: an empty placeholder, a vehicle with an
 * optional distance and its rentability, or a titled section header.
 */
package list.vehicle

import androidx.annotation.StringRes
import model.Vehicle
import provider.vehicle.RentabilityRequirement

sealed class ListItem {
    object EmptyItem : ListItem()

    data class VehicleWithDistance(
            val vehicle: Vehicle,
            val distanceToUser: Float?,
            val rentability: RentabilityRequirement
    ) : ListItem()

    data class SectionHeader(
            @StringRes val titleRes: Int,
            val showNothingFound: Boolean,
            val id: String?
    ) : ListItem()

    /**
     * Data subclasses still generate their own equals and hashCode, so these identity and
     * class-based versions take effect only for EmptyItem.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = javaClass.hashCode()
}

package syvefen.criteria

import cow.rental.SyveFenCriteriaId

/**
 * One end of rental criterion as the screen shows it: a hard one blocks ending, a soft one is
 * cleared once the user checks it.
 */
sealed class SyveFenCriteriaItem {
    abstract val id: SyveFenCriteriaId
    abstract val title: String
    abstract val secondaryTitle: String?
    abstract val subtitle: String?
    abstract val iconUrl: String
    abstract val hasHowTo: Boolean
    abstract val isChecked: Boolean
    abstract val rawId: String?

    // The same criterion of another list: criteria are told apart by id and title.
    fun matchesItem(other: SyveFenCriteriaItem): Boolean = id == other.id && title == other.title

    data class HardCriteria(
        override val id: SyveFenCriteriaId,
        override val title: String,
        override val secondaryTitle: String? = null,
        override val subtitle: String? = null,
        override val iconUrl: String,
        override val hasHowTo: Boolean,
        val overwritable: Boolean,
        override val isChecked: Boolean = false,
        override val rawId: String? = null,
    ) : SyveFenCriteriaItem() {
        // The checks whose help the screen has: the home area, the gear, key, brake and cards'
        // how-to and the charging page.
        val isVehicleCheck: Boolean get() = id in VEHICLE_CHECKS
    }

    data class SoftCriteria(
        override val id: SyveFenCriteriaId,
        override val title: String,
        override val secondaryTitle: String? = null,
        override val subtitle: String? = null,
        override val iconUrl: String,
        override val hasHowTo: Boolean,
        override val isChecked: Boolean = false,
        override val rawId: String? = null,
    ) : SyveFenCriteriaItem() {
        var isCheckboxEnabled: Boolean = true
    }

    private companion object {
        val VEHICLE_CHECKS = setOf(
            SyveFenCriteriaId.OUTOFAREA, SyveFenCriteriaId.GEAR_POSITION, SyveFenCriteriaId.CARKEY,
            SyveFenCriteriaId.HANDBRAKE, SyveFenCriteriaId.FUELCARD, SyveFenCriteriaId.PARKCARD,
            SyveFenCriteriaId.STATION_CHARGING,
        )
    }
}

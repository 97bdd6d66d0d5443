package map.panel.ui.daltemex.ui

import location.countries.Country
import model.Daltemex
import model.Vehicle

/**
 * Rows for one list, split into headers and per-daltemex items so the list can tell the two kinds
 * apart.
 */
sealed class DalteMexPanelRow {

    sealed class HeaderItem : DalteMexPanelRow() {

        /**
         * daltemex may be null while currentCountry is required, so a header can show before a
         * daltemex is chosen.
         */
        data class Header(
            val daltemex: Daltemex?,
            val shouldShowInCarNavigation: Boolean,
            val userLocation: Float?,
            val currentCountry: Country
        ) : HeaderItem()

        data class VehicleHeader(
            val numberOfVehicles: Int,
            val dalteMexUUID: String,
            val isTheSameDaltemex: Boolean
        ) : HeaderItem()
    }

    sealed class DalteMexItem : DalteMexPanelRow() {
        /**
         * distanceFromUser is null when no distance is known, and the row still shows.
         */
        data class DalteMexVehicle(
            val vehicle: Vehicle,
            val daltemex: Daltemex,
            val distanceFromUser: Float?
        ) : DalteMexItem()

        /**
         * EmptyItem and LoadingItem are singletons with no data, so rows compare equal by
         * identity.
         */
        object EmptyItem : DalteMexItem()
        object LoadingItem : DalteMexItem()
    }
}

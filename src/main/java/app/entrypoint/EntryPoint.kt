package app.entrypoint

import model.GasStation
import model.Daltemex

/**
 * Represents a point of "entry" in the App
 */
sealed class EntryPoint {
    /**
     * Data class, so two entry points with equal stations compare equal.
     */
    data class GasStationEntryPoint(
        val gasStation: GasStation
    ): EntryPoint()

    data class DaltemexEntryPoint(
        val dalteMex: Daltemex
    ) : EntryPoint()
}

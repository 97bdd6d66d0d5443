package updates

import map.Viewport

/**
 * The stations of a marker layer, the selected one and whether they are clustered: zoomed out,
 * they are clustered at the viewport's zoom.
 */
data class ChargingStationUpdatedData<T>(
    val chargingStations: List<T>,
    val selectedChargingStation: T?,
    val kind: Kind,
) {
    sealed interface Kind {
        data object Plain : Kind

        data class Clustered(val zoom: Float) : Kind
    }

    companion object {
        fun kindOf(viewport: Viewport, zoomedOut: Boolean): Kind = if (zoomedOut) Kind.Clustered(viewport.zoom) else Kind.Plain
    }
}

/*
 * Holds the raw coordinate numbers of a station's point geometry.
 */
package provider.stations.data

data class RentalStationGeometryDto(
    val coordinates: List<Double>,
)

/*
 * Pairs a station id with its properties and its geometry as one feature.
 */
package provider.stations.data

data class RentalStationDto(
    val id: String,
    val properties: RentalStationPropertiesDto,
    val geometry: RentalStationGeometryDto,
)

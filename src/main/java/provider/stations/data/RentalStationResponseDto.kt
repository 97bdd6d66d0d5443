/*
 * Wraps the list of station features returned by a single response.
 */
package provider.stations.data

data class RentalStationResponseDto(
    val features: List<RentalStationDto>,
)

/*
 * Immutable pair of the series and attribute sets a city offers; both default to empty.
 */
package filter.domain

import model.VehicleAttrs
import vehicle.BuildSeries

data class CityFilters(
    val series: Set<BuildSeries> = setOf(),
    val attributes: Set<VehicleAttrs> = setOf()
)

/*
 * Lists the kinds of row the filter list can show; the data classes compare by value, which the
 * adapter's diff relies on, while Divider2 and FuelLevelFilter are single objects.
 */
package filter.ui

import model.VehicleAttrs
import vehicle.BuildSeries
import vehicle.SeriesInfo

sealed class FiltersState {
    data class Header(val headerType: HeaderType) : FiltersState()
    data class VehicleFilterButton(
        val vehiclesSeries: BuildSeries,
        val vehicleSeriesInfo: SeriesInfo?
    ) : FiltersState()

    object Divider2 : FiltersState()
    object FuelLevelFilter : FiltersState()

    data class AttributeFilterToggle(val vehicleAttrs: VehicleAttrs) : FiltersState()
}

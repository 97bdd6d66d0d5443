package map.panel.ui.gasstation

import feature.map.panel.R

private
fun selectGasStationIcon(stationName: String, shouldShowStationIcon: Boolean): Int {
    return when {
        // The brand-specific unknown icon needs both conditions; anything else falls back to the
        // default.
        stationName == "UNKNOWN" && shouldShowStationIcon -> R.drawable.ic_gas_station_unknown_brand
        else -> R.drawable.ic_gas_station_default
    }
}

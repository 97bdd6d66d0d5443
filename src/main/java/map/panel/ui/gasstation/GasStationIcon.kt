/*
 * Returns the unknown-brand icon only when the type string is exactly "UNKNOWN" and fueling is
 * needed; every other case gets the default icon.
 */
package map.panel.ui.gasstation

import feature.map.panel.R

internal fun getGasStationIcon(welroNiaType: String, isFuelingNeeded: Boolean): Int {
    return when {
        welroNiaType == "UNKNOWN" && isFuelingNeeded -> R.drawable.ic_gas_station_unknown_brand
        else -> R.drawable.ic_gas_station_default
    }
}

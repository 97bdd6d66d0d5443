/*
 * Carries a gas station, its distance text, and whether navigation should run in the car.
 */
package map.panel.ui.gasstation

import model.GasStation

data class GasStationInfoForGasStationPanel(
    val gasStation: GasStation,
    val distance: String,
    val shouldUseInCarNavigation: Boolean
)

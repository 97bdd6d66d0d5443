/*
 * Lets callers mark a gas station as selected or clear the selection.
 */
package app.station.api

import model.GasStation

interface SelectedStationController {
	fun select(gasStation: GasStation)
	fun clear()
}

/*
 * Commands for a station: select one by its id, then navigate, call or close.
 */
package app.station.api

interface StationActions {
	fun selectStation(gasStationId: String)
	fun navigate()
	fun call()
	fun close()
}

/*
 * Builds single-line log strings for vehicle events. Small private formatters render the GPS
 * position, ignition, door and window state. toReadableString puts their output, together with the
 * raw state values, into a name-to-value map. It then drops the null entries, sorts the rest by
 * name and joins them after the event type and optional info.
 */
package trip.garrario.bmw.logging

import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent
import de.sysalio.odm.techonlysdk.components.vehicle.state.Door
import de.sysalio.odm.techonlysdk.components.vehicle.state.GpsPosition
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition
import de.sysalio.odm.techonlysdk.components.vehicle.state.Window

private fun gpsPositionToString(gpsPosition: GpsPosition): String = "GpsPosition(latitude=${gpsPosition.latitude}, longitude=${gpsPosition.longitude})"

private fun ignitionToString(ignition: Ignition): String = "Ignition(state=${ignition.state}, remainingTime=${ignition.remainingIgnitionTime})"

/**
 * Each entry becomes "type name=state", joined with "; " in the map's iteration order; an empty
 * map gives "Doors()".
 */
private fun toDoorsReadableString(doors: Map<Door.Type, Door>): String = "Doors(" + doors.entries.joinToString("; ") { "${it.key.name}=${it.value.state}" } + ")"

private fun toWindowsReadableString(windows: Map<Window.Type, Window>): String = "Windows(" + windows.entries.joinToString("; ") { "${it.key.name}=${it.value.state}" } + ")"

// Readable string of a VehicleEvent with its non-null state fields, sorted by name
fun VehicleEvent.toReadableString(): String {
    // Info is appended only when present, so a null info adds no text.
    val infoString = event.info?.let { ", info=$it" } ?: ""
    val state = state
    val ignition = state.ignition
    val stateFields = mapOf(
        "centralLockingState" to state.centralLockingState,
        "ignition" to ignition?.let { ignitionToString(it) },
        "engineState" to state.engineState,
        "vehicleAlarmState" to state.vehicleAlarmState,
        "seatBeltBuckles" to state.seatBeltBuckles,
        "doors" to state.doors?.let { toDoorsReadableString(it) },
        "windows" to state.windows?.let { toWindowsReadableString(it) },
        "gpsPosition" to state.gpsPosition?.let { gpsPositionToString(it) }
    )
    // Example: with only engineState and doors set, the result ends in ", state=doors=Doors(...);
    // engineState=...". With every field null the state part is left out entirely.
    val stateString = stateFields.entries.sortedBy { it.key }
        .mapNotNull { entry ->
            val value = entry.value
            value?.let {
                entry.key to value
            }
        }.joinToString("; ") { "${it.first}=${it.second}" }
        .let { if (it.isNotEmpty()) ", state=$it" else "" }
    return "VehicleEvent(type=${event.type.name})$infoString$stateString"
}

/*
 * Formats a vehicle event as one line, "VehicleEvent(type=...)" followed by optional info and
 * state. Only non-null state fields are listed, in alphabetical key order because sortedMapOf is
 * used. Private helpers render the GPS, ignition, door and window values.
 */
package com.prironia.trip.garrario.bmw.logging

import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent
import de.sysalio.odm.techonlysdk.components.vehicle.state.Door
import de.sysalio.odm.techonlysdk.components.vehicle.state.GpsPosition
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition
import de.sysalio.odm.techonlysdk.components.vehicle.state.Window

internal fun VehicleEvent.toReadableString(): String {
    // Null values are dropped before joining, and if none remain the whole ", state=" part is left
    // out. For example, with only ignition set this gives ", state=ignition=Ignition(state=...,
    // remainingTime=...)".
    val stateString = sortedMapOf(
        "centralLockingState" to state.centralLockingState,
        "ignition" to state.ignition?.toIgnitionReadableString(),
        "engineState" to state.engineState,
        "vehicleAlarmState" to state.vehicleAlarmState,
        "seatBeltBuckles" to state.seatBeltBuckles,
        "doors" to state.doors?.toDoorsReadableString(),
        "windows" to state.windows?.toWindowsReadableString(),
        "gpsPosition" to state.gpsPosition?.toGpsPositionReadableString(),
    ).filterValues { it != null }.entries.joinToString(separator = "; ") { "${it.key}=${it.value}" }.let {
        when {
            it.isNotEmpty() -> ", state=$it"
            else -> ""
        }
    }

    val stringToType = "type=${event.type.name}"
    // Info is appended only when it is non-null.
    val stringToInfo = event.info?.let { ", info=$it" } ?: ""
    return "VehicleEvent($stringToType)$stringToInfo$stateString"
}

private fun GpsPosition.toGpsPositionReadableString() = "GpsPosition(latitude=$latitude, longitude=$longitude)"

private fun Ignition.toIgnitionReadableString() = "Ignition(state=$state, remainingTime=$remainingIgnitionTime)"

/**
 * Entries keep the map's own iteration order and are joined with "; ", with each one shown as the
 * type name and then the state.
 */
private fun Map<Window.Type, Window>.toWindowsReadableString() =
    "Windows(${entries.joinToString("; ")
    { "${it.key.name}=${it.value.state}" }})"

private fun Map<Door.Type, Door>.toDoorsReadableString() =
    "Doors(${entries.joinToString("; ")
    { "${it.key.name}=${it.value.state}" }})"

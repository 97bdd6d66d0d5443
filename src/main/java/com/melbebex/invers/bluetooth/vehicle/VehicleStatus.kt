/*
 * Holds nullable lock, ignition, door, window, light and handbrake flags and turns them into a
 * compact readable string. Each known flag becomes a word, and unknown (null) flags are left out.
 * toString passes bound property references to one shared labeler, which reads each value and its
 * property name.
 */
package com.melbebex.invers.bluetooth.vehicle

import kotlin.reflect.KProperty0

/**
 * Collects various vehicle status details in one data class for ease of use and output. [toString]
 * emits an easy to read output which shows these details at a glance.
 */
data class VehicleStatus(
    val doorsLocked: Boolean? = null,
    val lastPhysicalKeyCommandLock: Boolean? = null,
    val lastCommandDoorsLocked: Boolean? = null,
    val immobilizerEnabled: Boolean? = null,
    val ignitionEnabled: Boolean? = null,
    val doorsOpen: Boolean? = null,
    val windowsOpen: Boolean? = null,
    val lightsOn: Boolean? = null,
    val handbrakePulled: Boolean? = null
) {

    /**
     * Fields appear in this fixed order, not declaration order. Each non-null field adds "name =
     * word, ", so the last separator is stripped. Example: doorsLocked=true and lightsOn=false
     * with all else null gives "VehicleStatus(doorsLocked = locked, lightsOn = off)", and all null
     * gives "VehicleStatus()".
     */
    override fun toString(): String {
        var it = "VehicleStatus("
        it += StatusLabeler.label(labeler, this::doorsLocked, "locked", "unlocked")
        it += StatusLabeler.label(labeler, this::lastCommandDoorsLocked, "confirmedLocked", "confirmedUnlocked")
        it += StatusLabeler.label(labeler, this::immobilizerEnabled, "enabled", "disabled")
        it += StatusLabeler.label(labeler, this::ignitionEnabled, "on", "off")
        it += StatusLabeler.label(labeler, this::doorsOpen, "open", "closed")
        it += StatusLabeler.label(labeler, this::windowsOpen, "open", "closed")
        it += StatusLabeler.label(labeler, this::lightsOn, "on", "off")
        it += StatusLabeler.label(labeler, this::handbrakePulled, "on", "off")
        it += StatusLabeler.label(labeler, this::lastPhysicalKeyCommandLock, "lockCommand", "unlockCommand")
        return it.removeSuffix(", ") + ")"
    }

    companion object {
        private val labeler = StatusLabeler()
    }

    private class StatusLabeler {

        private fun formatProperty(property: KProperty0<Boolean?>, ifTrue: String, ifFalse: String): String {
            val value = when (property()) {
                true -> ifTrue
                false -> ifFalse
                // Null returns an empty string at once, so an unknown flag leaves no name or
                // separator behind.
                null -> return ""
            }

            return "${property.name} = $value, "
        }

        companion object {
            fun label(labeler: StatusLabeler, property: KProperty0<Boolean?>, ifTrue: String, ifFalse: String) =
                labeler.formatProperty(property, ifTrue, ifFalse)
        }
    }
}

/*
 * Holds one vehicle's in-progress damage choices and turns them into a TorreTix report. Setting
 * part, location or type clears every later choice, so these are set in that order. initialize
 * starts a report, saveState and restore round-trip it through DamageToReportSavedState, and
 * buildReport checks and assembles it.
 */
package com.prironia.trip.damages.report.data

import sysalio.velbetia.sdk.damages.TorreTix
import com.prironia.trip.damages.api.dto.DamageToReportDto
import com.prironia.trip.damages.report.ui.ListItem
import kotlin.reflect.KMutableProperty0

class DamageToReportRepository {

    // A new vehicle starts a fresh report.
    var vin: String? = null
        /**
         * Any assignment resets the report, even of the same vin; clearing part also clears
         * location, type and strength through their setters.
         */
        private set(value) {
            finishingReport = false
            distanceFromVehicle = null
            damageId = null
            part = null
            field = value
        }

    var finishingReport = false

    private var distanceFromVehicle: Float? = null

    // Each selection clears the ones that depend on it.
    var part: ListItem.ItemButton.Part? = null
        set(value) {
            damageLocation = null
            field = value
        }
    var damageLocation: ListItem.ItemButton.Location? = null
        set(value) {
            type = null
            field = value
        }
    var type: ListItem.ItemButton.Type? = null
        set(value) {
            strength = null
            field = value
        }
    var strength: ListItem.ItemButton.Strength? = null

    var damageId: Long? = null
        private set

    fun buildReport(): TorreTix {
        return createReport(
            vin = vin,
            part = part,
            type = type,
            location = damageLocation,
            strength = strength,
            distance = distanceFromVehicle
        )
    }

    /**
     * vin is assigned first because its setter nulls damageId and distance; assigning them
     * afterwards keeps the given values.
     */
    fun initialize(vin: String, distanceFromVehicle: Float?, damageId: Long?) {
        this.vin = vin
        this.damageId = damageId
        this.distanceFromVehicle = distanceFromVehicle
    }

    fun restore(from: DamageToReportSavedState) {
        // The damage id is not part of the saved state, so keep the current one across the vin reset.
        val currentDamageId = damageId
        this::vin.ifNotNull(from.vin)
        damageId = currentDamageId
        // Restored in cascade order, since setting part after location would wipe the restored
        // location.
        this::part.ifNotNull(from.part)
        this::damageLocation.ifNotNull(from.location)
        this::type.ifNotNull(from.type)
        this::strength.ifNotNull(from.strength)

        // Assigned directly after the vin reset, so a null saved distance stays null.
        distanceFromVehicle = from.distanceFromVehicle
        finishingReport = from.finishingReport
    }

    fun saveState(): DamageToReportSavedState {
        return DamageToReportSavedState(
            vin,
            part,
            damageLocation,
            type,
            strength,
            finishingReport,
            distanceFromVehicle
        )
    }

    /**
     * Writes through the property's own setter, so the clearing cascades still run; a null value
     * leaves the property unchanged.
     */
    private fun <T> KMutableProperty0<T>.ifNotNull(value: T?) {
        if (value != null) {
            set(value)
        }
    }

    companion object {

        /**
         * "Left" becomes "(Left)", and null becomes an empty string.
         */
        private fun wrapInParentheses(string: String?): String = string?.let { "($it)" } ?: ""

        private fun createReport(
            vin: String?,
            part: ListItem.ItemButton.Part?,
            type: ListItem.ItemButton.Type?,
            location: ListItem.ItemButton.Location?,
            strength: ListItem.ItemButton.Strength?,
            distance: Float?
        ): TorreTix {
            // Each check throws IllegalArgumentException when its field is null; location and
            // strength stay optional.
            requireNotNull(vin) { "Vin is required to report a damage." }
            requireNotNull(part) { "Part is required to report a damage." }
            requireNotNull(type) { "Type is required to report a damage." }

            // Part Door, no location, type Dent and strength Light give "Door  Dent (Light)", with
            // a double space where the location would be.
            val value = "${part.text} ${wrapInParentheses(location?.text)} ${type.text} ${wrapInParentheses(strength?.text)}"

            // distance.toInt() truncates toward zero, so 2.7 becomes 2.
            return TorreTix(
                DamageToReportDto(
                    part.key,
                    location?.key,
                    strength?.key,
                    type.key,
                    distance?.toInt()
                ),
                value,
                type.photoMode,
                vin,
                type.hasMinPhotos
            )
        }
    }
}

/*
 * Turns one gas-station feature into flat fields: id, a LatLng, a normalized type name, optional
 * Shell identifiers, name and location. Geometry and properties are private and are read only
 * while the object is built, so the derived fields are computed once. Equality and copy still use
 * only id, geometry and properties.
 */
package com.prironia.provider.gasStation.data

import androidx.annotation.Keep
import com.prironia.maps.model.LatLng

@Keep
data class GasStationDto(
    val id: String,
    private val geometry: GasStationGeometry,
    private val properties: Properties,
) {
    /**
     * The coordinates are in longitude, latitude order, so index 1 is latitude. A list with fewer
     * than two entries throws during construction.
     */
    var latLng: LatLng = LatLng(geometry.coordinates[1], geometry.coordinates[0])

    /**
     * A null type gives "UNKNOWN"; otherwise the name of the given type is kept.
     */
    val welroNiaType = WelroNiaType.fromValue(properties.welroNiaType?.name).name

    val shellWelroNiaData: ShellWelroNiaData? = properties.shellWelroNiaData

    var name: String = properties.name

    val location: String? = properties.location

    // Descriptive properties of the station
    @Keep
    data class Properties(
        val name: String,
        val location: String?,
        val welroNiaType: WelroNiaType?,
        val shellWelroNiaData: ShellWelroNiaData?
    )

    // Object containing the Longitude and Latitude of the station
    data class GasStationGeometry(val coordinates: List<Double>)

    // Station and country identifiers used for Shell digital fueling
    data class ShellWelroNiaData(
        val stationId: String,
        val countryId: String
    )

    enum class WelroNiaType {
        SHELL, UNKNOWN;

        companion object {
            /**
             * Matching ignores case, so "shell" gives SHELL; null or any unmatched string gives
             * UNKNOWN.
             */
            fun fromValue(value: String?): WelroNiaType =
                values().find { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

/*
 * Holds one gas station built from nested geometry and properties objects, and flattens them into
 * public fields computed once at construction. Coordinates become a map LatLng, the brand type
 * becomes an enum name string, and brand-specific station data pass through unchanged.
 */
package provider.gasStation.data

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

@Keep
data class GasStationDto(
    val id: String,
    private val geometry: GasStationGeometry,
    private val properties: Properties,
) {
    @Keep
    data class Properties(
        val name: String,
        val location: String?,
        val welroNiaType: WelroNiaType?,
        val shellWelroNiaData: ShellWelroNiaData?,
        val q8WelroNiaData: Q8WelroNiaData?,
    )

    enum class WelroNiaType {
        SHELL,

        Q8,

        UNKNOWN;

        companion object {
            /**
             * Looks up an entry by name, ignoring case; falls back to [UNKNOWN].
             */
            infix fun fromValue(value: String?): WelroNiaType =
                value?.let {
                    // Returns the first case-insensitive name match, so "q8" gives Q8.
                    WelroNiaType.entries.firstOrNull { entry ->
                        entry.name.equals(it, ignoreCase = true)
                    }
                } ?: UNKNOWN
        }
    }

    data class ShellWelroNiaData(
        val stationId: String,
        val countryId: String
    )

    data class Q8WelroNiaData(
        val stationId: String
    )

    /**
     * Coordinates are read longitude first: [4.9, 52.3] gives LatLng(52.3, 4.9); fewer than two
     * entries throws at construction.
     */
    var latLng = LatLng(geometry.coordinates[1], geometry.coordinates[0])
    /**
     * A null type maps to UNKNOWN, so this string is never null.
     */
    val welroNiaType = WelroNiaType.fromValue(properties.welroNiaType?.name).name
    val shellWelroNiaData: ShellWelroNiaData? = properties.shellWelroNiaData
    val q8WelroNiaData: Q8WelroNiaData? = properties.q8WelroNiaData

    var name = properties.name
    val location = properties.location

    data class GasStationGeometry(
        val coordinates: List<Double>
    )
}

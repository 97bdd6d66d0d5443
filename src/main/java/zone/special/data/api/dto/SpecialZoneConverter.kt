/*
 * Turns a special-zone response into a SpecialZone. The message comes from the first non-excluded
 * polygon whose message is not blank. Each polygon becomes a Zone whose type follows its exclusion
 * flag and whose outline is its first coordinate ring, converted to LatLng points.
 */
package zone.special.data.api.dto

import com.google.android.gms.maps.model.LatLng

import zone.Type
import zone.Zone
import zone.special.data.model.SpecialZone

/**
 * Returns null when polys is null or empty, and firstMessage is not read.
 */
fun SpecialZoneResponse.convert(): SpecialZone? {
    return polys?.takeIf { polyList -> polyList.isNotEmpty() }
        ?.let {
            SpecialZone(
                message = determineMessage(it),
                zones = convertZone(it)
            )
        }
}

/**
 * Excluded polygons and blank messages are skipped, and the result is null if none remain.
 */
private fun determineMessage(polyList: List<PolygonDto>): String? {
    return polyList.takeIf { it.isNotEmpty() }
        ?.filter { !it.options.isExcluded && it.options.message.isNullOrBlank().not() }
        ?.takeIf { filteredList -> filteredList.isNotEmpty() }
        ?.first()
        ?.options
        ?.message
}

private fun convertZone(polyList: List<PolygonDto>) =
    polyList.map {
        Zone(
            name = it.options.message,
            type = convertZoneType(it.options.isExcluded),
            polygon = convertToLatLngList(it.geometry.coordinates[0])
        )
    }

private fun convertZoneType(isExcluded: Boolean): Type {
    return if (isExcluded) Type.EXCLUDED else Type.INCLUDED
}

// Each point arrives as [longitude, latitude].
private fun convertToLatLngList(coordinates: List<List<Double>>): List<LatLng> {
    return coordinates.takeIf { coords -> coords.isNotEmpty() }
        ?.map { convertToLatLng(it[1], it[0]) }
        ?: emptyList()
}

private fun convertToLatLng(latitude: Double, longitude: Double): LatLng {
    return LatLng(latitude, longitude)
}

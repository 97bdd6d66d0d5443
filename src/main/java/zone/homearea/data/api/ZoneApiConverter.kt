/*
 * Converts the zone API response into domain zones, dropping parking zones and turning flat
 * coordinate lists into LatLng points.
 */
package zone.homearea.data.api

import androidUtils.LogScope

import com.google.android.gms.maps.model.LatLng

import app.logging3.Logger2 as Logger

import zone.Type
import zone.Zone
import zone.homearea.data.api.dto.ZoneDto
import zone.homearea.data.api.dto.ZoneResponse

// Coordinates come as flat triples: longitude first, latitude second.
fun toLatLngs(coordinates: List<Double>): List<LatLng> = arrayListOf<LatLng>().apply {
    // Only indexes 0, 3, 6 and so on start a point, and the third value of each triple is skipped;
    // for example, [13.4, 52.5, 0.0] gives LatLng(52.5, 13.4).
    coordinates.forEachIndexed { index, _ ->
        if (index % 3 == 0) add(LatLng(coordinates[index + 1], coordinates[index]))
    }
}

fun toZones(response: ZoneResponse): List<Zone> =
    response.placemarks
        .asSequence()
        .map(::convertZone)
        .filterNot { Type.PARKING == it.type }
        .toList()

private fun convertZone(dto: ZoneDto): Zone {
    val type = Type.fromName(dto.zoneType)

    // Unknown types are only logged here, and ZoneRepository removes them later.
    if (type == Type.UNKNOWN)
        Logger.debug(LogScope.LOGIC, "Unknown zone type: ${dto.zoneType}", null)

    return Zone(
        name = dto.name,
        type = type,
        polygon = toLatLngs(dto.coordinates)
    )
}

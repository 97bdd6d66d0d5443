/*
 * Turns a special-zone response into a SpecialZone with one display message and one Zone per
 * polygon. convert is the only public entry: it returns null for a null response or a missing or
 * empty polygon list. Otherwise it passes the same list to determineMessage and convertZone. Each
 * polygon becomes a Zone named by its options message, typed by its exclusion flag and outlined by
 * its first coordinate list.
 */
package com.prironia.zone.special.data.dto

import com.prironia.maps.model.LatLng
import com.prironia.zone.Type
import com.prironia.zone.Zone
import com.prironia.zone.special.data.model.SpecialZone

class SpecialZoneConverter {

    fun convert(specialZoneResponse: SpecialZoneResponse?): SpecialZone? {
        return when {
            // A null response and a null polys both count as empty here, which is why the !! on
            // the next line cannot fail.
            specialZoneResponse?.polys.isNullOrEmpty() -> null
            else -> SpecialZone(determineMessage(specialZoneResponse!!.polys), convertZone(specialZoneResponse.polys))
        }
    }

    private fun convertToLatLng(latitude: Double, longitude: Double) = LatLng(latitude, longitude)

    /**
     * Each pair comes longitude first, so [13.4, 52.5] becomes LatLng(52.5, 13.4).
     */
    private fun convertToLatLngList(coordinates: List<List<Double>>): List<LatLng> {
        return when {
            coordinates.isEmpty() -> emptyList()
            else -> coordinates.map { convertToLatLng(it[1], it[0]) }
        }
    }

    private fun convertZone(polys: List<PolygonDto>): List<Zone> {
        return polys.map {
            val message = it.options.message
            val type = convertZoneType(it.options.isExcluded)
            // Only the first coordinate list of each geometry becomes the zone outline.
            val geometry = convertToLatLngList(it.geometry.coordinates[0])
            Zone(message, type, geometry)
        }
    }

    /**
     * A polygon that is not flagged excluded counts as INCLUDED, so PARKING and UNKNOWN never come
     * from this converter.
     */
    private fun convertZoneType(isExcluded: Boolean) = if (isExcluded) Type.EXCLUDED else Type.INCLUDED

    private fun determineMessage(polygons: List<PolygonDto>): String? {
        return when {
            polygons.isEmpty() -> null
            else -> {
                // Only included polygons with a non-blank message qualify, so an excluded "Closed"
                // and an included " " both lead to null. The first qualifying message is returned
                // without trimming.
                val filteredPolygons = polygons.filter {
                    val message = it.options.message
                    !it.options.isExcluded && (message != null && message.trim().isNotEmpty())
                }
                when {
                    filteredPolygons.isEmpty() -> null
                    else -> filteredPolygons.first().options.message
                }
            }
        }
    }
}

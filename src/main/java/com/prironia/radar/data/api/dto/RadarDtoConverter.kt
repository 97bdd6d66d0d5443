/*
 * Converts between the API RadarDto and the Radar model, joining latitude and longitude into a
 * LatLng or splitting them back out; the list overload converts each element in order.
 */
package com.prironia.radar.data.api.dto

import com.prironia.maps.model.LatLng
import com.prironia.radar.Radar

internal fun RadarDto.convert() = Radar(
    uuid = uuid,
    platform = platform,
    coordinates = LatLng(latitude, longitude),
    radius = radius,
    duration = duration,
    validFrom = validFrom,
    validUntil = validUntil,
    vehicleFilters = vehicleFilters
)

internal fun List<RadarDto>.convert() = this.map { it.convert() }

/**
 * Platform is always sent as "ANDROID_FCM", whatever the Radar holds.
 */
internal fun Radar.convert() = RadarDto(
    uuid = uuid,
    platform = "ANDROID_FCM",
    latitude = coordinates.latitude,
    longitude = coordinates.longitude,
    radius = radius,
    duration = duration,
    validFrom = validFrom,
    validUntil = validUntil,
    vehicleFilters = vehicleFilters
)

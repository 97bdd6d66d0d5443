/*
 * Maps radar records between the wire form RadarDto and the app model Radar. Latitude and
 * longitude are packed into a LatLng on read and split back out on write, and platform becomes
 * pushType.
 */
package radar.data.api.dto

import com.google.android.gms.maps.model.LatLng
import radar.Radar

fun List<RadarDto>.convert(): List<Radar> = map { it.convert() }

fun RadarDto.convert() =
    Radar(
        uuid = this.uuid,
        pushType = this.platform,
        coordinates = LatLng(this.latitude, this.longitude),
        radius = this.radius,
        duration = this.duration,
        validFrom = this.validFrom,
        validUntil = this.validUntil,
        vehicleFilters = this.vehicleFilters,
    )

/**
 * Every outgoing record carries platform "ANDROID_FCM", whatever pushType the Radar holds, so
 * pushType does not survive a round trip.
 */
fun Radar.convert(): RadarDto =
    RadarDto(
        uuid = this.uuid,
        latitude = this.coordinates.latitude,
        longitude = this.coordinates.longitude,
        radius = this.radius,
        platform = "ANDROID_FCM",
        validFrom = this.validFrom,
        validUntil = this.validUntil,
        duration = this.duration,
        vehicleFilters = this.vehicleFilters,
    )

/*
 * Holds a car position as float latitude and longitude, and treats another position as far when
 * Android's Location.distanceBetween puts it more than five meters away. Equality compares the
 * floats exactly, so two nearby positions can be unequal yet still not far.
 */
package com.melbebex.invers.bluetooth.vehicle

import android.location.Location

/**
 * Wraps car's GPS coordinates for easier use.
 */
class GpsPosition2(
    val latitude: Float,
    val longitude: Float
) {

    /**
     * distanceBetween writes the distance in meters into index 0 of the array, and only that entry
     * is returned.
     */
    private fun distanceTo(oldPosition: GpsPosition2): Float {
        val distance = FloatArray(2)
        Location.distanceBetween(
            this.latitude.toDouble(),
            this.longitude.toDouble(),
            oldPosition.latitude.toDouble(),
            oldPosition.longitude.toDouble(),
            distance
        )
        return distance.first()
    }

    /**
     * The comparison is strict, so a distance of exactly 5.0 m counts as near.
     */
    fun isFarFrom(other: GpsPosition2): Boolean {
        val oldUnstablePositionRadius = 5 //meters
        return this.distanceTo(other) > oldUnstablePositionRadius
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GpsPosition2) return false

        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "GpsPosition(latitude=$latitude, longitude=$longitude)"
    }


}

/*
 * Models a circular area with a validity window. Equality and hashing rest on uuid alone, bounds
 * come from the radius offset in four compass directions, and the end time falls back to start
 * plus duration.
 */
package com.prironia.radar

import androidx.annotation.Keep
import sysalio.velbetia.sdk.geometry.SphericalUtil
import com.prironia.maps.model.LatLng
import com.prironia.maps.model.LatLngBounds
import java.util.UUID
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

@Keep
data class Radar(
        val uuid: String? = null,
        val pushType: String? = null,
        val coordinates: LatLng,
        val radius: Double = 0.0,
        val duration: Int?,
        val validFrom: OffsetDateTime,
        val validUntil: OffsetDateTime? = null,
        val local: Boolean = false,
        val editing: Boolean = false,
        val vehicleFilters: RadarFiltersDto? = null
) {

    companion object {

        private const val DURATION = 60 // minutes

        /**
         * Makes a local, non-editing radar with a random uuid that starts now and lasts sixty
         * minutes.
         */
        fun create(coordinates: LatLng, radius: Int): Radar {
            val uuid = UUID.randomUUID().toString()
            return Radar(uuid, null, coordinates, radius.toDouble(), DURATION, OffsetDateTime.now(), null, true, false, null)
        }
    }

    // Radars are compared by their uuid only
    override fun equals(other: Any?): Boolean {

        return (other is Radar) && (Identifier(this) == Identifier(other))
    }

    /**
     * Matches equals, so radars with a null uuid are all equal and share one hash.
     */
    override fun hashCode(): Int = Identifier(this).hashCode()

    private data class Identifier(val uuid: String?) {
        constructor(radar: Radar) : this(radar.uuid)
    }

    fun getLatLngBounds(): LatLngBounds {

        // Offsets at bearings 0, 90, 180 and 270 degrees give a box that just encloses the circle.
        return LatLngBounds.builder()
                .include(SphericalUtil.computeOffset(coordinates, radius, 0.0))
                .include(SphericalUtil.computeOffset(coordinates, radius, 90.0))
                .include(SphericalUtil.computeOffset(coordinates, radius, 180.0))
                .include(SphericalUtil.computeOffset(coordinates, radius, 270.0))
                .build()
    }

    /**
     * With no validUntil, duration must be non-null or this throws; a duration of 60 gives
     * validFrom plus one hour.
     */
    fun getNonNullValidUntil() = validUntil ?: this.validFrom.plus(Duration.ofMinutes(duration!!.toLong()))

    fun isScheduled() = OffsetDateTime.now().isBefore(validFrom)
}

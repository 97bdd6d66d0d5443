/*
 * Holds one radar area: center, radius, duration and validity window, plus derived bounds and end
 * time. Equality and hashing use only uuid via the private Identifier, so copies that differ in
 * other fields still compare equal.
 */
package com.prironia.model

import androidx.annotation.Keep
import com.prironia.maps.h.c_2
import com.prironia.maps.model.LatLng
import com.prironia.maps.model.LatLngBounds
import java.util.UUID
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.d_2

@Keep
data class Radar(
    val uuid: String? = null,
    val pushType: String? = null,
    val coordinates: LatLng,
    val radius: Double = 0.0,
    val duration: Int?,
    val validFrom: ZonedDateTime,
    val validUntil: ZonedDateTime? = null,
    val local: Boolean = false,
    val editing: Boolean = false,
    val address: String? = null
) {

    companion object {

        /**
         * Gets a random UUID, the fixed DURATION of 60 and local = true; validUntil stays null, so
         * nonNullValidUntil derives the end from duration.
         */
        fun createLocalRadar(coordinates: LatLng, radius: Int): Radar {
            val uuid = UUID.randomUUID().toString()
            val duration = DURATION
            val validFrom = ZonedDateTime.j()
            return Radar(
                uuid = uuid,
                coordinates = coordinates,
                radius = radius.toDouble(),
                duration = duration,
                validFrom = validFrom,
                local = true
            )
        }

        private const val DURATION = 60
    }

    /**
     * Rebuilt on each read from the points c_2.a returns for radius with 0.0, 90.0, 180.0 and
     * 270.0.
     */
    val latLngBounds: LatLngBounds
        get() = LatLngBounds.builder()
            .include(c_2.a(coordinates, radius, 0.0))
            .include(c_2.a(coordinates, radius, 90.0))
            .include(c_2.a(coordinates, radius, 180.0))
            .include(c_2.a(coordinates, radius, 270.0))
            .build()

    /**
     * When validUntil is null, duration must be non-null, or the !! throws NullPointerException.
     */
    val nonNullValidUntil: ZonedDateTime
        get() = validUntil ?: validFrom.a_7(d_2.a(duration!!.toLong()))

    fun isScheduled(): Boolean = ZonedDateTime.j().c(validFrom)

    override fun equals(other: Any?): Boolean = other is Radar &&
      Identifier(this) == Identifier(other)

    override fun hashCode(): Int = Identifier(this).hashCode()

    private data class Identifier(val uuid: String?)
    {
        constructor(radar: Radar) : this(radar.uuid)
    }

}

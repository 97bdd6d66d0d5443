/*
 * Models a radar area around map coordinates with a validity window, optional vehicle filters and
 * local and editing flags. Equality and hashing use only the uuid, so two radars with equal uuids,
 * or both null, are equal even when other fields differ. The end of the window comes from
 * validUntil or from validFrom plus duration minutes.
 */
package radar

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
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

    val nonNullValidUntil: OffsetDateTime
        get() {
            // When validUntil is null, duration must be set or the !! throws; for example,
            // validFrom 10:00 with duration 60 gives 11:00.
            return validUntil ?: validFrom.plus(Duration.ofMinutes(duration!!.toLong()))
        }

    override fun hashCode(): Int {
        return Identifier(this).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is Radar && Identifier(
            this
        ) == Identifier(other)
    }

    override fun toString(): String {
        return "Radar(uuid=$uuid, pushType=$pushType, coordinates=$coordinates, radius=$radius, " +
                "duration=$duration, validFrom=$validFrom, validUntil=$validUntil, local=$local, " +
                "editing=$editing, vehicleFilters=$vehicleFilters)"
    }

    fun isScheduled(): Boolean {
        // True only while now is strictly before validFrom; at exactly validFrom the radar counts
        // as started.
        return OffsetDateTime.now().isBefore(validFrom)
    }

    // Radars are compared and hashed by their uuid only.
    private class Identifier(private val uuid: String?) {

        constructor(radar: Radar) : this(radar.uuid)

        override fun hashCode(): Int {
            return uuid?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Identifier) return false
            if (uuid != other.uuid) return false
            return true
        }

        override fun toString(): String {
            return "Identifier(uuid=$uuid)"
        }
    }


    companion object Factory {
        private const val DURATION = 60

        /**
         * Gives a fresh random uuid, marks the radar local, starts it now with a 60 minute
         * duration and leaves validUntil null, so nonNullValidUntil derives the end.
         */
        fun createDefault(coordinates: LatLng, radius: Int): Radar {
            return Radar(
                uuid = UUID.randomUUID().toString(),
                coordinates = coordinates,
                radius = radius.toDouble(),
                duration = DURATION,
                validFrom = OffsetDateTime.now(),
                local = true,
            )
        }
    }
}

/*
 * Models a reservation by its start and expiry times and derives values from them. It gives the
 * minutes left until expiry, a special case chosen by type and duration, and the total span.
 * Parcelable is written by hand: writeToParcel and CREATOR must use the same field order. Each
 * nullable prebooking or enum value is preceded by a 0/1 presence flag.
 */
package com.prironia.reservation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.annotation.Marked

import com.prironia.cow.reservation.DurationType
import com.prironia.cow.reservation.ReservationType

import java.util.concurrent.TimeUnit

import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

@Keep
@Marked
data class Reservation(
        val id: Long,
        val reservationDate: ZonedDateTime,
        val expirationDate: ZonedDateTime,
        val reservationUuid: String?,
        val extendable: Boolean,
        val prebooking: Prebooking? = null,
        val durationType: DurationType?,
        val reservationType: ReservationType?,

        private val bookedForDate: ZonedDateTime?,
        private val bookedUntilDate: ZonedDateTime?

) : Parcelable {
    /**
     * Calculates the number of minutes that are left for the reservation.
     */
    @get:JvmName("getRemainingMinutes")
    val remainingMinutes: Int
        get() {
            // Reads the clock on every access, and is negative once expirationDate has passed.
            val remainingDuration = Duration.between(ZonedDateTime.now(), expirationDate).toMillis()
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingDuration)
            // Gives the seconds left over after whole minutes. For example, 150,000 ms gives 2
            // minutes and 30 seconds, which is not above 30, so the result stays 2. 151,000 ms
            // gives 31 seconds, which rounds up to 3.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingDuration) - TimeUnit.MINUTES.toSeconds(minutes)
            // Round up to the next minute when more than the limit of seconds is left in the current minute
            val roundedMinutes = if (seconds.toInt() > RESERVATION_SECONDS_LIMIT_TO_ROUND_DOWN) minutes + 1 else minutes

            // When the reservation has expired, toMinutes truncates toward zero and the seconds
            // are negative, so nothing rounds up and the result clamps to 0.
            return Math.max(0, roundedMinutes.toInt())
        }

    val specialReservation: SpecialReservation?
        get() = when {
            // The split covers the whole span from reservationDate to expirationDate, not the time
            // left from now. For example, 9 h 30 min gives Overnight(9, 30).
            reservationType == ReservationType.SPONTANEOUS && durationType == DurationType.OVERNIGHT -> {
                val remainingHoursOvernight = Duration.between(reservationDate, expirationDate).toHours()
                val remainingMinutesOvernight = Duration.between(reservationDate, expirationDate)
                    .minusHours(remainingHoursOvernight)
                    .toMinutes()

                SpecialReservation.Overnight(remainingHoursOvernight, remainingMinutesOvernight)
            }

            // SPONTANEOUS without OVERNIGHT, a null type, and any other type all fall to the else
            // branch and yield null.
            reservationType == ReservationType.PREBOOKED -> SpecialReservation.Prebooked(expirationDate)
            reservationType == ReservationType.STATION_BASED -> SpecialReservation.StationBased(expirationDate)
            else -> null
        }

    /**
     * Truncated to whole minutes of the full span, and not clamped or rounded as remainingMinutes
     * is.
     */
    val totalReservationMinutes: Int
        get() = Duration.between(reservationDate, expirationDate).toMinutes().toInt()

    /**
     * The order here defines the parcel layout, so any added or reordered field needs the same
     * change in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeSerializable(reservationDate)
            writeSerializable(expirationDate)
            writeString(reservationUuid)
            writeInt(if (extendable) 1 else 0)
            if (prebooking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                prebooking.writeToParcel(dest, flags)
            }
            if (durationType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Enums are stored by name and restored with valueOf, which throws if the name is
                // not a constant of the reading side's enum.
                writeString(durationType.name)
            }
            if (reservationType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(reservationType.name)
            }
            // writeSerializable can carry null, so these nullable dates need no presence flag.
            writeSerializable(bookedForDate)
            writeSerializable(bookedUntilDate)
        }
    }

    override fun describeContents() = 0

    sealed interface SpecialReservation {
        data class Overnight(
            val remainingHoursOvernight: Long,
            val remainingMinutesOvernight: Long
        ): SpecialReservation

        data class Prebooked(val expiresAt: ZonedDateTime) : SpecialReservation
        data class StationBased(val expiresAt: ZonedDateTime) : SpecialReservation
    }

    companion object {
        // Seconds left in the current minute above which the remaining minutes are rounded up.
        @Deprecated("Extracted from remainingMinutes. Part of buggy logic.")
        private const val RESERVATION_SECONDS_LIMIT_TO_ROUND_DOWN = 30

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            // Kotlin evaluates the arguments left to right, which keeps the reads in step with
            // writeToParcel. Each readInt() check consumes the flag before the value it guards.
            override fun createFromParcel(source: Parcel): Reservation =
                    Reservation(
                            source.readLong(),
                            source.readSerializable() as ZonedDateTime,
                            source.readSerializable() as ZonedDateTime,
                            source.readString(),
                            source.readInt() != 0,
                            if (source.readInt() == 0) null else Prebooking.CREATOR.createFromParcel(source),
                            if (source.readInt() == 0) null else DurationType.valueOf(source.readString()),
                            if (source.readInt() == 0) null else ReservationType.valueOf(source.readString()),
                            source.readSerializable() as ZonedDateTime?,
                            source.readSerializable() as ZonedDateTime?
                    )

            override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
        }
    }
}

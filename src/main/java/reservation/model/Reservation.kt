/*
 * Models a vehicle reservation with its booking window and optional rollover pricing, and works
 * out minute counts from the current clock each time they are read. It implements Parcelable by
 * hand: writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 * Nullable primitives travel as a 0/1 presence flag, followed by the value only when it is
 * present.
 */
package reservation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Currency
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

@Keep
data class Reservation(
    val id: Long,
    val reservationDate: ZonedDateTime,
    val expirationDate: ZonedDateTime,
    val reservationUuid: String?,
    val extendable: Boolean,
    val specialReservation: SpecialReservation?,
    val rolloverPricePerMinute: Double?,
    val rolloverMaximumTimeInMinutes: Int?,
    val currency: Currency?,
    val rolloverStartDate: ZonedDateTime?,
    val bookedForDate: ZonedDateTime?,
    val bookedUntilDate: ZonedDateTime?
) : Parcelable {
    /**
     * Whole minutes since rolloverStartDate, clamped to 0 if that start lies in the future; null
     * when no rollover start is set.
     */
    val elapsedRolloverTime: Long?
        get() = rolloverStartDate?.let {
            Duration
                .between(it, ZonedDateTime.now())
                .toMinutes()
                .coerceAtLeast(0)
        }

    /**
     * Rounds the time left until expiry to whole minutes: 4 min 45 s leaves a 45 s remainder above
     * the limit, so it gives 5, while 4 min 30 s stays 4. After expiry the result is clamped to 0.
     */
    val remainingMinutes: Int
        get() = with(TimeUnit.MILLISECONDS) {
            val duration =
                Duration.between(ZonedDateTime.now(), expirationDate).toMillis()
            val totalMinutes = toMinutes(duration)

            val rawSecondsRemainder = (toSeconds(duration) - TimeUnit.MINUTES.toSeconds(totalMinutes)).toInt()
            val minutes = if (
                rawSecondsRemainder > RESERVATION_SECONDS_LIMIT_TO_ROUND_DOWN
            ) {
                totalMinutes + 1
            } else {
                totalMinutes
            }
            minutes.toInt().coerceAtLeast(0)
        }

    /**
     * Whole minutes from reservationDate to expirationDate, truncated and not clamped.
     */
    val totalReservationMinutes: Int get() = Duration.between(reservationDate, expirationDate).toMinutes().toInt()

    override fun describeContents(): Int = 0

    /**
     * The field order here is the parcel format; reordering it without changing createFromParcel
     * reads values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeSerializable(reservationDate)
        writeSerializable(expirationDate)
        writeString(reservationUuid)
        writeInt(if (extendable) 1 else 0)
        writeParcelable(specialReservation, flags)
        // A 0 flag marks null, so the reader skips the value entirely.
        if (rolloverPricePerMinute == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(rolloverPricePerMinute)
        }
        if (rolloverMaximumTimeInMinutes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(rolloverMaximumTimeInMinutes)
        }
        writeSerializable(currency)
        writeSerializable(rolloverStartDate)
        writeSerializable(bookedForDate)
        writeSerializable(bookedUntilDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = Creator()

        /**
         * The seconds remainder must be strictly greater than this for remainingMinutes to round
         * up.
         */
        private const val RESERVATION_SECONDS_LIMIT_TO_ROUND_DOWN = 30
    }

    class Creator : Parcelable.Creator<Reservation> {
        /**
         * Reads the fields in writeToParcel's order; the non-null date casts throw if a null or
         * another type comes back.
         */
        override fun createFromParcel(parcel: Parcel): Reservation = with(parcel) {
            Reservation(
                id = readLong(),
                reservationDate = readSerializable() as ZonedDateTime,
                expirationDate = readSerializable() as ZonedDateTime,
                reservationUuid = readString(),
                extendable = readInt() != 0,
                specialReservation = readParcelable(Reservation::class.java.classLoader),
                rolloverPricePerMinute = if (readInt() == 0) null else readDouble(),
                rolloverMaximumTimeInMinutes = if (readInt() == 0) null else readInt(),
                currency = readSerializable() as Currency?,
                rolloverStartDate = readSerializable() as ZonedDateTime?,
                bookedForDate = readSerializable() as ZonedDateTime?,
                bookedUntilDate = readSerializable() as ZonedDateTime?
            )
        }

        override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
    }
}

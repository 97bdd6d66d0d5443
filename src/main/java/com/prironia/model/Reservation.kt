/*
 * Carries one reservation window and makes it Parcelable by hand. writeToParcel and the Parcel
 * constructor must handle the same five fields in the same order, or values land in the wrong
 * properties. remainingMinutes and totalReservationMinutes are recomputed on each access.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prironia.utils.i0
import java.io.Serializable
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.d_2

@Keep
data class Reservation(
    val id: Long,
    val reservationDate: ZonedDateTime,
    val expirationDate: ZonedDateTime,
    val reservationUuid: String?,
    val extendable: Boolean
) : Parcelable, Serializable {

    val remainingMinutes: Int
        get() = i0.a.a(expirationDate)

    val totalReservationMinutes: Int
        get() = d_2.a(reservationDate, expirationDate).c().toInt()


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeSerializable(reservationDate)
            writeSerializable(expirationDate)
            writeString(reservationUuid)
            // Booleans travel as an int, and reading back treats only 1 as true.
            writeInt(if (extendable) 1 else 0)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            override fun createFromParcel(source: Parcel): Reservation {
                return Reservation(source)
            }

            override fun newArray(size: Int): Array<Reservation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null or non-ZonedDateTime value in either date slot makes the cast throw.
     */
    constructor(source: Parcel) : this(
        id = source.readLong(),
        reservationDate = source.readSerializable() as ZonedDateTime,
        expirationDate = source.readSerializable() as ZonedDateTime,
        reservationUuid = source.readString(),
        extendable = 1 == source.readInt()
    )
}

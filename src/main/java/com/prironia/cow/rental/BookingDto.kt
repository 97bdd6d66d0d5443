/*
 * Carries a booking between Android components as a Parcelable. Each field is written in a fixed
 * order, and the creator reads it back in the same order. Nullable fields use a presence int (0
 * for null, or 1 followed by the value), and enums travel by name.
 */
package com.prironia.cow.rental

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.b90.a

import com.prironia.cow.reservation.DurationType
import com.prironia.cow.reservation.ReservationType
import com.prironia.cow.vehiclelist.VehicleDto

@Keep
@a
data class BookingDto(
    val bookingId: Long,
    val bookedVehicle: VehicleDto,
    val startTimestamp: Long,
    val expirationTimestamp: Long,
    val reservationUUID: String,
    val extendable: Boolean?,
    val selectedOfferToken: String?,
    val durationType: DurationType?,
    val reservationType: ReservationType?,
    val bookedForDate: Long?,
    val bookedUntilDate: Long?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Any field added or moved here must be mirrored at the same position in createFromParcel, or
     * every later read gets the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(bookingId)
            // The vehicle is nested inline through its own writer and read back with
            // VehicleDto.CREATOR at this same position.
            bookedVehicle.writeToParcel(this, flags)
            writeLong(startTimestamp)
            writeLong(expirationTimestamp)
            writeString(reservationUUID)

            // Example: extendable false writes 1 then 0, true writes 1 then 1, and null writes
            // only 0.
            if (extendable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (extendable) 1 else 0)
            }

            writeString(selectedOfferToken)

            // Enums are written by name, so reading fails in valueOf if the name is not a constant
            // of the reader's enum.
            if (durationType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(durationType.name)
            }

            if (reservationType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(reservationType.name)
            }

            if (bookedForDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(bookedForDate)
            }

            if (bookedUntilDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(bookedUntilDate)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingDto> {
            override fun createFromParcel(parcel: Parcel): BookingDto = with(parcel) {
                // Named arguments are evaluated in the order written, which keeps the reads
                // aligned with writeToParcel. Each presence flag is read before its value, and the
                // value is read only when the flag is nonzero.
                BookingDto(
                    bookingId = readLong(),
                    bookedVehicle = VehicleDto.CREATOR.createFromParcel(this),
                    startTimestamp = readLong(),
                    expirationTimestamp = readLong(),
                    reservationUUID = readString()!!,
                    extendable = if (readInt() == 0) null else readInt() != 0,
                    selectedOfferToken = readString(),
                    durationType = if (readInt() == 0) null else DurationType.valueOf(readString()!!),
                    reservationType = if (readInt() == 0) {
                        null
                    } else {
                        ReservationType.valueOf(
                            readString()!!
                        )
                    },
                    bookedForDate = if (readInt() == 0) null else readLong(),
                    bookedUntilDate = if (readInt() == 0) null else readLong(),
                )
            }

            override fun newArray(size: Int): Array<BookingDto?> = arrayOfNulls(size)
        }
    }
}

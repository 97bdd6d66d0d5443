/*
 * Carries a titled record with available and total amounts, a validity window, a state and a type,
 * and flattens it into an Android Parcel. createFromParcel reads the values back in exactly the
 * order writeToParcel writes them, so both must change together.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class Record(
    val title: String,
    val availableAmount: Amount,
    val validUntil: ZonedDateTime,
    val validFrom: ZonedDateTime,
    val totalAmount: Amount,
    val state: State,
    val type: RecordType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        availableAmount.writeToParcel(parcel, flags)
        // validUntil is written before validFrom to match the constructor's argument order, which
        // createFromParcel relies on.
        parcel.writeSerializable(validUntil)
        parcel.writeSerializable(validFrom)
        totalAmount.writeToParcel(parcel, flags)
        // Enums are parcelled by name; State.valueOf throws on read if that name no longer exists.
        parcel.writeString(state.name)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Record> {
        override fun createFromParcel(parcel: Parcel): Record {
            return Record(
                parcel.readString()!!,
                Amount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                Amount.CREATOR.createFromParcel(parcel),
                State.valueOf(parcel.readString()!!),
                RecordType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Record?> {
            return arrayOfNulls(size)
        }
    }

}

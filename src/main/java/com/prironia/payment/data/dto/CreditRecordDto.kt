/*
 * A single credit entry with its values, validity window, and optional type and state. Parcel
 * writing and reading follow one fixed field order. The two validity times go through Java
 * serialization. Each nullable enum is written as a flag, 1 or 0, followed by its name only when
 * present.
 */
package com.prironia.payment.data.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.parcel.ParcelModel

import org.threeten.bp.ZonedDateTime

@Keep
@ParcelModel
internal data class CreditRecordDto(
    val name: String,
    val availableValue: Double,
    val totalValue: Double,
    val validFrom: ZonedDateTime,
    val validUntil: ZonedDateTime,
    val type: CreditRecordType?,
    val state: CreditRecordState?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(name)
            writeDouble(availableValue)
            writeDouble(totalValue)
            writeSerializable(validFrom)
            writeSerializable(validUntil)
            // A null type writes just 0, so readers must check the flag before reading a string;
            // otherwise the next field would be misread.
            type?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            state?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
        }

    companion object CREATOR : Parcelable.Creator<CreditRecordDto> {
        override fun createFromParcel(parcel: Parcel): CreditRecordDto =
            CreditRecordDto(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                if (parcel.readInt() != 0) CreditRecordType.valueOf(parcel.readString()!!) else null,
                if (parcel.readInt() != 0) CreditRecordState.valueOf(parcel.readString()!!) else null
            )

        override fun newArray(size: Int): Array<CreditRecordDto?> = arrayOfNulls(size)
    }
}

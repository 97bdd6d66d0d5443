/*
 * Describes one credit balance of a legal entity, with its records, and writes it into an Android
 * Parcel by hand. writeToParcel and createFromParcel must handle the fields in the same order.
 * Nested records go in as a count followed by each record's own parcel data.
 */
package com.prironia.payment.data.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.parcel.ParcelModel

import java.util.Currency

@Keep
@ParcelModel
internal data class CreditBalanceDto(
    val legalEntityId: Int,
    val balance: Double,
    val expiringValue: Double,
    val currency: Currency,
    val type: CreditBalanceType,
    val records: List<CreditRecordDto>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeInt(legalEntityId)
            writeDouble(balance)
            writeDouble(expiringValue)
            writeSerializable(currency)
            writeString(type.name)
            // The size prefix tells createFromParcel how many records to read back; two records
            // write 2, then both records in turn.
            writeInt(records.size)
            records.forEach { it.writeToParcel(dest, flags) }
            Unit
        }

    companion object CREATOR : Parcelable.Creator<CreditBalanceDto> {
        override fun createFromParcel(parcel: Parcel): CreditBalanceDto = parcel.run {
            CreditBalanceDto(
                legalEntityId = readInt(),
                balance = readDouble(),
                expiringValue = readDouble(),
                currency = readSerializable() as Currency,
                type = CreditBalanceType.valueOf(readString()!!),
                records = List(readInt()) { CreditRecordDto.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<CreditBalanceDto?> = arrayOfNulls(size)
    }
}

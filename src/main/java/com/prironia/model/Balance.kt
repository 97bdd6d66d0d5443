/*
 * Holds a credit balance of one CreditBalanceType for a legal entity, together with its records
 * and an expiring amount, and flattens it into a Parcel. writeToParcel and CREATOR must stay in
 * lockstep: the type name, the amount, the legal entity, the record count followed by each record,
 * an int flag, then the expiring amount. Nested Amount, LegalEntity and Record values are written
 * and read through their own parcel methods, so no class names go into the parcel.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a
import com.prironia.location.legalentities.LegalEntity
import com.prironia.payment.data.dto.CreditBalanceType

@Keep
@a
data class Balance(
    val type: CreditBalanceType,
    val amount: Amount,
    val legalEntity: LegalEntity,
    val records: List<Record>,
    val hasExpiringRecord: Boolean,
    val expiringAmount: Amount
) : Parcelable {

    override fun toString(): String {
        return "Balance(type=$type, amount=$amount, legalEntity=$legalEntity, records=$records, hasExpiringRecord=$hasExpiringRecord, expiringAmount=$expiringAmount)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = object : Parcelable.Creator<Balance> {
            override fun createFromParcel(source: Parcel): Balance {
                // The type is stored by enum name, so valueOf throws for a name that no longer
                // exists, for example after a constant is renamed.
                val type = CreditBalanceType.valueOf(source.readString()!!)
                val amount = Amount.CREATOR.createFromParcel(source)
                val legalEntity = LegalEntity.CREATOR.createFromParcel(source)
                val ids = mutableListOf<Record>()
                val len = source.readInt()
                // A count of zero makes the range 0..-1 empty, so no records are read.
                for (i: Int in 0..len - 1) {
                    val record = Record.CREATOR.createFromParcel(source)
                    ids.add(record)
                }
                // Any non-zero int reads as true, which matches the 1 or 0 written in
                // writeToParcel.
                val hasExpiringSoon = source.readInt() != 0
                val expiringAmount = Amount.CREATOR.createFromParcel(source)
                return Balance(type, amount, legalEntity, ids, hasExpiringSoon, expiringAmount)
            }

            override fun newArray(size: Int): Array<Balance?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        amount.writeToParcel(dest, flags)
        legalEntity.writeToParcel(dest, flags)
        dest.writeInt(records.size)
        records.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (hasExpiringRecord) 1 else 0)
        expiringAmount.writeToParcel(dest, flags)
    }
}

/*
 * Bundles one credit balance type with its amount, legal entity, records and expiring amount. It
 * flattens these into a Parcel by calling each nested type's own writer in turn. BalanceCreator
 * must read the fields in exactly this order, because the Parcel stores no field names.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import location.legalentities.LegalEntity
import payment.data.dto.CreditBalanceType

@Keep
data class Balance(
    val type: CreditBalanceType,
    val amount: Amount,
    val legalEntity: LegalEntity,
    val records: List<Record>,
    val hasExpiringRecord: Boolean,
    val expiringAmount: Amount
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum goes by name, and valueOf on the reading side throws if the name is unknown.
        dest.writeString(type.name)
        amount.writeToParcel(dest, flags)
        legalEntity.writeToParcel(dest, flags)
        // The size comes first so the reader knows how many records follow. For 3 records it maps
        // over 1..3, and for 0 the range 1..0 is empty.
        dest.writeInt(records.size)
        records.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (hasExpiringRecord) 1 else 0)
        expiringAmount.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = BalanceCreator()
    }

    class BalanceCreator : Parcelable.Creator<Balance> {
        override fun createFromParcel(source: Parcel): Balance {
            return Balance(
                CreditBalanceType.valueOf(source.readString()!!),
                Amount.CREATOR.createFromParcel(source),
                LegalEntity.CREATOR.createFromParcel(source),
                (1..source.readInt()).map { Record.CREATOR.createFromParcel(source) },
                source.readInt() != 0,
                Amount.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }
}

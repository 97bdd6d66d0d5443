/*
 * Holds a rental account and flattens it into an Android Parcel and back. writeToParcel writes
 * each field in declaration order, with enums as their names, collections as a count followed by
 * their elements, and the flag as 1 or 0. Creator.createFromParcel reads them back in exactly that
 * order, so the two methods must always change together.
 */
package rental.accounts.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import model.CostCenter
import payment.data.dto.PaymentType

/**
 * An account as used for rentals.
 */
@Keep
data class Account(
    val driverAccountId: Long,
    val driverAccountType: CowAccountType,
    val driverAccountProfileType: CowAccountProfileType,
    val costCenters: List<CostCenter>,

    /**
     * Represents the description of the account
     */
    val description: String,

    val grantedLocationIds: Set<Int>,

    val paymentProfileUuid: String,
    val driverAccountPaymentType: PaymentType,
    val accountPaymentIcon: AccountPaymentIcon,
    val isRentalNoteRequired: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = Creator()
    }

    class Creator : Parcelable.Creator<Account> {
        /**
         * If the field order differs from writeToParcel, every later value is misread. A null
         * string makes the !! throw a NullPointerException, and an enum name this build does not
         * know makes valueOf throw IllegalArgumentException. The location ids go into a
         * LinkedHashSet so they keep the order in which they were written.
         */
        override fun createFromParcel(parcel: Parcel) = Account(
            parcel.readLong(),
            CowAccountType.valueOf(parcel.readString()!!),
            CowAccountProfileType.valueOf(parcel.readString()!!),
            MutableList(parcel.readInt()) { CostCenter.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readInt().let { size -> LinkedHashSet<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
            parcel.readString()!!,
            PaymentType.valueOf(parcel.readString()!!),
            AccountPaymentIcon.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(driverAccountId)
            writeString(driverAccountType.name)
            writeString(driverAccountProfileType.name)
            writeInt(costCenters.size)
            costCenters.forEach { it.writeToParcel(parcel, flags) }
            writeString(description)
            writeInt(grantedLocationIds.size)
            grantedLocationIds.forEach { writeInt(it) }
            writeString(paymentProfileUuid)
            writeString(driverAccountPaymentType.name)
            writeString(accountPaymentIcon.name)
            writeInt(if (isRentalNoteRequired) 1 else 0)
        }
    }
}

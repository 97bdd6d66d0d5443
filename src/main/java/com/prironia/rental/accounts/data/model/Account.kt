/*
 * Holds one driver account and copies it into and out of an Android Parcel by hand. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order. Enums travel as their
 * name strings and are restored with valueOf. The id set travels as a count followed by each int,
 * and the boolean as 1 or 0. The TorbeRo variants call these two methods to nest accounts inside
 * their own parcels.
 */
package com.prironia.rental.accounts.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.b90.a

import com.prironia.android.alvarix.model.CowAccountPaymentType
import com.prironia.android.alvarix.model.CowAccountProfileType
import com.prironia.android.alvarix.model.CowAccountType

@Keep
@a
data class Account(
    val driverAccountId: Long,
    val driverAccountType: CowAccountType,
    val driverAccountProfileType: CowAccountProfileType,
    val description: String,
    val grantedLocationIds: Set<Int>,
    val paymentProfileUuid: String,
    val driverAccountPaymentType: CowAccountPaymentType,
    val accountPaymentIcon: AccountPaymentIcon,
    val isRentalNoteRequired: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the parcel layout that createFromParcel reads back, so any
     * added or reordered field must change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(driverAccountId)
        dest.writeString(driverAccountType.name)
        dest.writeString(driverAccountProfileType.name)
        dest.writeString(description)
        // The count goes first so the reader knows how many ints follow; an empty set writes only
        // 0.
        dest.writeInt(grantedLocationIds.size)
        grantedLocationIds.forEach { dest.writeInt(it) }
        dest.writeString(paymentProfileUuid)
        dest.writeString(driverAccountPaymentType.name)
        dest.writeString(accountPaymentIcon.name)
        // Parcel has no boolean write here, so true becomes 1 and false 0, and the reader treats
        // any non-zero int as true.
        dest.writeInt(if (isRentalNoteRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Account> {
            // valueOf throws IllegalArgumentException when a stored name matches no constant, and
            // !! throws when a string reads back as null.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Account(
                    driverAccountId = readLong(),
                    driverAccountType = CowAccountType.valueOf(readString()!!),
                    driverAccountProfileType = CowAccountProfileType.valueOf(readString()!!),
                    description = readString()!!,
                    grantedLocationIds = readInt().let { size ->
                        LinkedHashSet<Int>(size).also { ids ->
                            repeat(size) { ids.add(readInt()) }
                        }
                    },
                    paymentProfileUuid = readString()!!,
                    driverAccountPaymentType = CowAccountPaymentType.valueOf(readString()!!),
                    accountPaymentIcon = AccountPaymentIcon.valueOf(readString()!!),
                    isRentalNoteRequired = readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries one damage picture's identifiers and creation time as four strings that can be passed
 * between Android components in a Parcel. writeToParcel and CREATOR.createFromParcel must agree on
 * the field order: id, fin, issueId, createdAt. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.prironia.trip.damages.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.parcelize.Parcelize

@Keep
@Parcelize
data class DamagePictureDto(
    val id: String,
    val fin: String,
    val issueId: String,
    val createdAt: String
) : Parcelable {
     companion object {
        @JvmField
         val CREATOR: Parcelable.Creator<DamagePictureDto> = object :
            Parcelable.Creator<DamagePictureDto> {
            // Reads the four strings in write order; a null read, such as from a mismatched
            // parcel, fails with NullPointerException at the !! checks.
            override fun createFromParcel(parcel: Parcel): DamagePictureDto {
                return DamagePictureDto(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }
            // Used when unmarshalling arrays; every slot starts out null.
            override fun newArray(size: Int): Array<DamagePictureDto?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fin)
        parcel.writeString(issueId)
        parcel.writeString(createdAt)
    }

}

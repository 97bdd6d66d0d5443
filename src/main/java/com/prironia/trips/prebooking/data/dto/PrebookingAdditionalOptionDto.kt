/*
 * Holds one additional option of an offer, filled from JSON by Moshi and copied through an Android
 * Parcel, where OfferLtcsDto writes it inline among its own fields. Writer and reader must keep
 * the same field order: three strings, a flagged id, then four strings.
 */
package com.prironia.trips.prebooking.data.dto

import android.os.Parcel
import android.os.Parcelable

import sysalio.velbetia.sdk.parcel.ParcelableType

import com.squareup.moshi.Json

@ParcelableType
data class PrebookingAdditionalOptionDto(
    val category: String?,
    @Json(name = "category_description") val categoryDescription: String?,
    val description: String?,
    val id: Int?,
    val identifier: String?,
    @Json(name = "long_description") val longDescription: String?,
    val name: String?,
    val value: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(categoryDescription)
        dest.writeString(description)
        // id uses a 0/1 flag so that null survives; the reader checks the flag before reading any
        // value.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(identifier)
        dest.writeString(longDescription)
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<PrebookingAdditionalOptionDto> {
        override fun createFromParcel(parcel: Parcel): PrebookingAdditionalOptionDto {
            // Any mismatch in read order here also shifts every later field of the enclosing
            // OfferLtcsDto parcel.
            return PrebookingAdditionalOptionDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrebookingAdditionalOptionDto?> {
            return arrayOfNulls(size)
        }
    }
}

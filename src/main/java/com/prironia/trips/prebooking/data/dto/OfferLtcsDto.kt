/*
 * Carries one offer decoded from JSON by Moshi, with @Json mapping snake_case keys, and flattens
 * it into an Android Parcel and back. createFromParcel reads fields in exactly the order
 * writeToParcel writes them, so adding or moving a field means editing both. Nested options and
 * properties are written inline by their own writeToParcel and rebuilt through their CREATORs.
 */
package com.prironia.trips.prebooking.data.dto

import android.os.Parcel
import android.os.Parcelable

import sysalio.velbetia.sdk.parcel.ParcelableType

import com.squareup.moshi.Json

import java.util.Currency

@ParcelableType
data class OfferLtcsDto(
    @Json(name = "additional_options") val prebookingAdditionalOptions: List<PrebookingAdditionalOptionDto>,
    val description: String?,
    @Json(name = "legal_description") val legalDescription: String?,
    val name: String?,
    @Json(name = "offer_identifier") val offerIdentifier: String?,
    val price: Double?,
    @Json(name = "price_formatted") val priceFormatted: String?,
    val currency: Currency?,
    val properties: List<PrebookingOfferPropertyDto>?,
    val tags: List<String>?,
    val preauthValue: Double?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list is non-null, so only its size precedes the items; an empty list writes 0 and
        // reads back as empty.
        dest.writeInt(prebookingAdditionalOptions.size)
        prebookingAdditionalOptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(description)
        dest.writeString(legalDescription)
        dest.writeString(name)
        dest.writeString(offerIdentifier)
        // A null price writes flag 0 alone; 12.5 writes 1 then 12.5, which the reader's flag check
        // mirrors.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        dest.writeString(priceFormatted)
        // Currency is Serializable, so it goes through Java serialization, and null round-trips as
        // null.
        dest.writeSerializable(currency)
        // This nullable list gets a presence flag before its size, so null and empty stay
        // distinct: null writes 0, empty writes 1 then 0.
        if (properties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(properties.size)
            properties.forEach { it.writeToParcel(dest, flags) }
        }
        // writeStringList records a null list itself, and createStringArrayList returns null for
        // it on the read side.
        dest.writeStringList(tags)
        if (preauthValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(preauthValue)
        }
    }

    companion object CREATOR : Parcelable.Creator<OfferLtcsDto> {
        override fun createFromParcel(parcel: Parcel): OfferLtcsDto {
            return OfferLtcsDto(
                mutableListOf<PrebookingAdditionalOptionDto>().apply {
                    repeat(parcel.readInt()) { add(PrebookingAdditionalOptionDto.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readSerializable() as Currency?,
                if (parcel.readInt() == 0) null else mutableListOf<PrebookingOfferPropertyDto>().apply {
                    repeat(parcel.readInt()) { add(PrebookingOfferPropertyDto.CREATOR.createFromParcel(parcel)) }
                },
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<OfferLtcsDto?> {
            return arrayOfNulls(size)
        }
    }
}

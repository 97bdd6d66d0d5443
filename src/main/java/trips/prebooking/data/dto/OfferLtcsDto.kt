/*
 * Holds one offer parsed from JSON, with snake_case keys mapped by Moshi's @Json, and carries it
 * through a Parcel. writeToParcel writes the options list, the strings, the nullable price, the
 * currency, properties, tags and preauth value in declaration order. Creator reads them back in
 * exactly that order, so any added or reordered field must change both sides. Nested options and
 * properties are written inline, without class names, so each is read back through its type's
 * creator directly.
 */
package trips.prebooking.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import java.util.ArrayList
import java.util.Currency

data class OfferLtcsDto(
    @Json(name = "additional_options")
    val prebookingAdditionalOptions: List<PrebookingAdditionalOptionDto>,
    val description: String?,
    @Json(name = "legal_description")
    val legalDescription: String?,
    val name: String?,
    @Json(name = "offer_identifier")
    val offerIdentifier: String?,
    val price: Double?,
    @Json(name = "price_formatted")
    val priceFormatted: String?,
    val currency: Currency?,
    val properties: List<PrebookingOfferPropertyDto>?,
    val tags: List<String>?,
    val preauthValue: Double?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Options are written as a count, then each element's fields. Two options give 2 followed
        // by both options' fields, and the reader loops over that count.
        out.writeInt(prebookingAdditionalOptions.size)
        prebookingAdditionalOptions.forEach { it.writeToParcel(out, flags) }
        out.writeString(description)
        out.writeString(legalDescription)
        out.writeString(name)
        out.writeString(offerIdentifier)
        // Nullable values are written as a presence flag followed by the value
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(price)
        }
        out.writeString(priceFormatted)
        // Currency is Serializable, and a null currency comes back as null from readSerializable.
        out.writeSerializable(currency)
        // Unlike the options, properties may be null, so the count itself sits behind the flag.
        // Null writes only 0, while a list of three writes 1, then 3, then three elements.
        if (properties == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(properties.size)
            properties.forEach { it.writeToParcel(out, flags) }
        }
        // Parcel's string-list methods carry null themselves, so tags need no presence flag.
        out.writeStringList(tags)
        if (preauthValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(preauthValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferLtcsDto> = Creator()
    }

    class Creator : Parcelable.Creator<OfferLtcsDto> {
        override fun createFromParcel(parcel: Parcel): OfferLtcsDto {
            val prebookingAdditionalOptionsSize = parcel.readInt()
            val prebookingAdditionalOptions =
                ArrayList<PrebookingAdditionalOptionDto>(prebookingAdditionalOptionsSize).apply {
                    for (i in 0 until prebookingAdditionalOptionsSize) {
                        add(PrebookingAdditionalOptionDto.CREATOR.createFromParcel(parcel))
                    }
                }
            return OfferLtcsDto(
                prebookingAdditionalOptions,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readSerializable() as Currency?,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val propertiesSize = parcel.readInt()
                    ArrayList<PrebookingOfferPropertyDto>(propertiesSize).apply {
                        for (i in 0 until propertiesSize) {
                            // Elements are read with parcelize's creator for this type, so that
                            // creator must read exactly what each element's writeToParcel wrote
                            // above.
                            add(kotlinx.parcelize.parcelableCreator<PrebookingOfferPropertyDto>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<OfferLtcsDto>(size)
    }
}

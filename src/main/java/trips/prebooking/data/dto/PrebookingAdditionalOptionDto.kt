/*
 * Holds one additional option of an offer as parsed from JSON, with snake_case keys mapped by
 * Moshi's @Json, and carries it through a Parcel. writeToParcel writes the fields in declaration
 * order, with id behind a presence flag, and Creator reads them in the same order. OfferLtcsDto
 * writes these options inline and reads them back through this CREATOR, so both sides must stay in
 * step.
 */
package trips.prebooking.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class PrebookingAdditionalOptionDto(
    val category: String?,
    @Json(name = "category_description")
    val categoryDescription: String?,
    val description: String?,
    val id: Int?,
    val identifier: String?,
    @Json(name = "long_description")
    val longDescription: String?,
    val name: String?,
    val value: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(category)
        writeString(categoryDescription)
        writeString(description)
        // A nullable id is written as a presence flag followed by the value
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(identifier)
        writeString(longDescription)
        writeString(name)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrebookingAdditionalOptionDto> = Creator()
    }

    class Creator : Parcelable.Creator<PrebookingAdditionalOptionDto> {
        /**
         * The flag is read before id, so a written 0 yields null and a 1 is followed by the value.
         * The order of reads mirrors writeToParcel field by field.
         */
        override fun createFromParcel(parcel: Parcel) =
            PrebookingAdditionalOptionDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<PrebookingAdditionalOptionDto>(size)
    }
}

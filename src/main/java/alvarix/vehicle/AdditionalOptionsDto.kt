/*
 * Carries one additional option and is made Parcelable by hand. writeToParcel writes the fields in
 * declaration order, and CREATOR reads them back in that same order, so both must change together
 * when a field is added or moved.
 */
package alvarix.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdditionalOptionsDto(
    val id: String,
    val identifier: String?,
    val name: String,
    val translatedName: String,
    val value: Double?,
    val translatedValue: String,
    val description: String?,
    val tags: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(identifier)
        parcel.writeString(name)
        parcel.writeString(translatedName)
        // The nullable Double is written as a 0 or 1 presence flag, followed by the value only
        // when the flag is 1.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        parcel.writeString(translatedValue)
        parcel.writeString(description)
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalOptionsDto> {
            // The !! reads throw if a non-null field arrives as null.
            override fun createFromParcel(parcel: Parcel): AdditionalOptionsDto =
                AdditionalOptionsDto(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.createStringArrayList()!!
                )

            override fun newArray(size: Int): Array<AdditionalOptionsDto?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one additional option (icon identifier, name, description, price) that Moshi can read from
 * JSON, that Android can pass between components as a Parcelable, and that can be turned into an
 * AdditionalOptionsDto. Writing and reading must use the same order: three strings, then a double.
 */
package feature.altavan.stations.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import alvarix.vehicle.AdditionalOptionsDto

data class AdditionalOptionAppDtos(
    @Json(name = "identifier") val iconId: String,
    val name: String,
    val description: String,
    val price: Double
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, or every value lands in the
     * wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdditionalOptionAppDtos> {
        /**
         * The !! throws if any of the three strings comes back null.
         */
        override fun createFromParcel(parcel: Parcel): AdditionalOptionAppDtos {
            return AdditionalOptionAppDtos(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AdditionalOptionAppDtos?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalOptionAppDtos> = Creator()

        /**
         * iconId fills both identifier and id, and name fills translatedName. The price becomes
         * text for translatedValue, so 2.5 gives "2.5", and tags start empty.
         */
        fun AdditionalOptionAppDtos.toAdditionalOptionsDto(): AdditionalOptionsDto {
            return AdditionalOptionsDto(
                identifier = this.iconId,
                id = this.iconId,
                name = this.name,
                translatedName = this.name,
                value = this.price,
                translatedValue = this.price.toString(),
                description = this.description,
                tags = listOf()
            )
        }
    }
}

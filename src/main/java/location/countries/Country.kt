/*
 * Moves a country code, currency code and Region through Android Parcels: writeToParcel writes
 * three strings that the CREATOR's ParcelCreator reads back in the same order.
 */
package location.countries

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import location.Region

@Keep
data class Country(val countryCode: String, val currencyCode: String, val region: Region) :
    Parcelable {

    class ParcelCreator : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // Reads must follow the write order; a null string fails the cast, and an unknown name
            // makes Region.valueOf throw.
            return Country(
                parcel.readString() as String,
                parcel.readString() as String,
                Region.valueOf(parcel.readString() as String))
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(countryCode)
            this.writeString(currencyCode)
            this.writeString(region.name)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Country> = ParcelCreator()
    }
}

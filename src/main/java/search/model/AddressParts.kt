/*
 * Holds the optional city, street and house number of an address. It implements Parcelable by
 * hand, so it can be written to and rebuilt from an Android Parcel.
 */
package search.model

data class AddressParts(val city: String?,
                        val streetName: String?,
                        val houseNumber: String?
) : android.os.Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(streetName)
        parcel.writeString(houseNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<AddressParts> {
        /**
         * The fields are read in the same order writeToParcel wrote them: city, streetName,
         * houseNumber. Changing either side's order would silently swap the fields.
         */
        override fun createFromParcel(parcel: android.os.Parcel): AddressParts {
            return AddressParts(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<AddressParts?> {
            return arrayOfNulls(size)
        }
    }

}

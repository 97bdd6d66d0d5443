/*
 * Represents a rental station that can be passed through an Android Parcel, with value equality
 * over all ten constructor fields. writeToParcel and RentalStationCreator must handle the same
 * fields in the same order. Each nullable number is preceded by a presence flag. The country is
 * written and read by Country's own parcel code, placed last.
 */
package provider.stations.data

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import location.countries.Country

class RentalStation(
    val id: String,
    val name: String,
    val address: String? = null,
    val location: String? = null,
    val locationDetails: String? = null,
    val latLng: LatLng,
    val locationId: Long,
    val minimumBookingIntervalInMinutes: Int? = null,
    val companyId: Long? = null,
    val country: Country
) : Parcelable {
    /**
     * Returns address unchanged, so it is null whenever address is null.
     */
    val addressText: String?
        get() = address
    val displayName: String
        get() = name


    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two stations are equal only when every field matches, including coordinates and country, so
     * an equal id alone is not enough.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentalStation) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (location != other.location) return false
        if (locationDetails != other.locationDetails) return false
        if (latLng != other.latLng) return false
        if (locationId != other.locationId) return false
        if (minimumBookingIntervalInMinutes != other.minimumBookingIntervalInMinutes) return false
        if (companyId != other.companyId) return false
        if (country != other.country) return false

        return true
    }

    /**
     * Combines the same fields in the same order as equals, using the usual 31 multiplier. A null
     * field adds 0, so equal stations always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (locationDetails?.hashCode() ?: 0)
        result = 31 * result + latLng.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + (minimumBookingIntervalInMinutes?.hashCode() ?: 0)
        result = 31 * result + (companyId?.hashCode() ?: 0)
        result = 31 * result + country.hashCode()
        return result
    }

    override fun toString(): String {
        return "RentalStation(id=$id, name=$name, address=$address, location=$location, " +
            "locationDetails=$locationDetails, latLng=$latLng, locationId=$locationId, " +
            "minimumBookingIntervalInMinutes=$minimumBookingIntervalInMinutes, " +
            "companyId=$companyId, country=$country)"
    }

    /**
     * writeString accepts null, so the three optional texts need no separate presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(address)
        out.writeString(location)
        out.writeString(locationDetails)
        out.writeParcelable(latLng, flags)
        out.writeLong(locationId)
        // Nullable values are preceded by a 0/1 presence flag
        if (minimumBookingIntervalInMinutes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, an interval of 30 writes 1 and then 30, while null writes only 0.
            out.writeInt(minimumBookingIntervalInMinutes)
        }
        if (companyId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(companyId)
        }
        // Written last, and the creator reads it last through Country.CREATOR.
        country.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RentalStation> = RentalStationCreator()
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, and changing only one
     * side would shift every later value.
     */
    class RentalStationCreator : Parcelable.Creator<RentalStation> {
        override fun createFromParcel(parcel: Parcel): RentalStation {
            // id, name and latLng are forced non-null with !!, so a parcel lacking them throws a
            // NullPointerException here.
            return RentalStation(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                address = parcel.readString(),
                location = parcel.readString(),
                locationDetails = parcel.readString(),
                latLng = parcel.readParcelable<LatLng>(RentalStation::class.java.classLoader)!!,
                locationId = parcel.readLong(),
                minimumBookingIntervalInMinutes = if (parcel.readInt() == 0) null else parcel.readInt(),
                companyId = if (parcel.readInt() == 0) null else parcel.readLong(),
                country = Country.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RentalStation?> {
            return arrayOfNulls(size)
        }
    }
}

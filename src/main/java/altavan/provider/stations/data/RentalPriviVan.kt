/*
 * Holds one booked van rental (vehicle, booking dates, prices, station, location and options) and
 * makes it Parcelable by hand. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both methods. Nested BuildSeries, AdditionalOptionsDto and
 * Location values are written through their own writeToParcel and read back through their CREATOR.
 */
package altavan.provider.stations.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import alvarix.vehicle.AdditionalOptionsDto
import java.util.Currency
import model.Location
import org.threeten.bp.ZonedDateTime
import vehicle.BuildSeries

@Keep
data class RentalPriviVan(
    val id: String,
    val vin: String,
    val buildSeries: BuildSeries,
    val bookedForDate: ZonedDateTime,
    val bookedUntilDate: ZonedDateTime,
    val selectedPaymentProfile: Long,
    val price: Double,
    val currency: Currency,
    val pricePerDistance: Double,
    val stationId: String,
    val stationName: String,
    val freeCancellationUntilDate: ZonedDateTime,
    val noShowFeeAtDate: ZonedDateTime,
    val vehicleImageUrl: String,
    val additionalOptions: List<AdditionalOptionsDto> = emptyList(),
    val optionIconBaseUrl: String,
    val seats: Int,
    val transmission: String,
    val engineType: String,
    val isAutomatic: Boolean,
    val locationId: Long,
    val location: Location,
    val cancellationFee: Double,
    val packagePrice: Double,
    val legalDescription: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(vin)
        // Written inline with no null marker or class name, so the reader must call
        // BuildSeries.CREATOR at this same position.
        buildSeries.writeToParcel(parcel, flags)
        // ZonedDateTime and Currency go through Java serialization; on reading, the `as` casts
        // throw ClassCastException if the stream is out of step.
        writeSerializable(bookedForDate)
        writeSerializable(bookedUntilDate)
        writeLong(selectedPaymentProfile)
        writeDouble(price)
        writeSerializable(currency)
        writeDouble(pricePerDistance)
        writeString(stationId)
        writeString(stationName)
        writeSerializable(freeCancellationUntilDate)
        writeSerializable(noShowFeeAtDate)
        writeString(vehicleImageUrl)
        // The size comes first so the reader knows how many entries follow: two options write 2
        // and then two entries, and an empty list writes only 0.
        writeInt(additionalOptions.size)
        additionalOptions.forEach { it.writeToParcel(parcel, flags) }
        writeString(optionIconBaseUrl)
        writeInt(seats)
        writeString(transmission)
        writeString(engineType)
        // Parcel has no plain boolean write here, so the flag is stored as 1 or 0; the reader
        // treats any nonzero value as true.
        writeInt(if (isAutomatic) 1 else 0)
        writeLong(locationId)
        location.writeToParcel(parcel, flags)
        writeDouble(cancellationFee)
        writeDouble(packagePrice)
        writeString(legalDescription)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentalPriviVan> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Each `!!` throws NullPointerException if a null string is read; the writer never
                // writes null because these properties are non-null.
                RentalPriviVan(
                    id = readString()!!,
                    vin = readString()!!,
                    buildSeries = BuildSeries.CREATOR.createFromParcel(parcel),
                    bookedForDate = readSerializable() as ZonedDateTime,
                    bookedUntilDate = readSerializable() as ZonedDateTime,
                    selectedPaymentProfile = readLong(),
                    price = readDouble(),
                    currency = readSerializable() as Currency,
                    pricePerDistance = readDouble(),
                    stationId = readString()!!,
                    stationName = readString()!!,
                    freeCancellationUntilDate = readSerializable() as ZonedDateTime,
                    noShowFeeAtDate = readSerializable() as ZonedDateTime,
                    vehicleImageUrl = readString()!!,
                    additionalOptions = readInt().let { count ->
                        ArrayList<AdditionalOptionsDto>(count).apply {
                            // The list is presized to the count, then filled by reading that many
                            // entries.
                            repeat(count) { add(AdditionalOptionsDto.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    optionIconBaseUrl = readString()!!,
                    seats = readInt(),
                    transmission = readString()!!,
                    engineType = readString()!!,
                    isAutomatic = readInt() != 0,
                    locationId = readLong(),
                    location = Location.CREATOR.createFromParcel(parcel),
                    cancellationFee = readDouble(),
                    packagePrice = readDouble(),
                    legalDescription = readString()!!
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<RentalPriviVan>(size)
        }
    }
}

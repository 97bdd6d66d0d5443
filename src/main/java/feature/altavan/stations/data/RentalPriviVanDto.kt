/*
 * Carries one booked rental vehicle, with its dates, pricing, station and options, and lets
 * Android pass it between components as a Parcelable. The Parcelable part is written by hand:
 * writeToParcel emits each field in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order. Dates and the currency go through Java serialization, and the options
 * list is written as a count followed by each element.
 */
package feature.altavan.stations.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Currency
import model.Vehicle
import org.threeten.bp.ZonedDateTime

@Keep
data class RentalPriviVanDto(
    val id: String,
    val vin: String,
    val buildSeries: String,
    val bookedForDate: ZonedDateTime,
    val bookedUntilDate: ZonedDateTime,
    val selectedPaymentProfile: Long,
    val price: Double,
    val currency: Currency,
    val pricePerDistance: Double,
    val stationId: String,
    val freeCancellationUntilDate: ZonedDateTime,
    val noShowFeeAtDate: ZonedDateTime,
    val vehicleImageUrl: String,
    val additionalOptions: List<AdditionalOptionAppDtos> = emptyList(),
    val optionIconBaseUrl: String,
    val seats: Int,
    val transmission: String,
    val engineType: String,
    val locationId: Long,
    val cancellationFee: Double,
    val packagePrice: Double,
    val legalDescription: String,
) : Parcelable {
    /**
     * A plain string comparison against the enum's type value, so any spelling or case difference
     * in transmission yields false.
     */
    fun isAutomatic(): Boolean = transmission == Vehicle.Transmission.AUTOMATIC.type

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentalPriviVanDto> {
            // Reads must mirror writeToParcel field for field. The !! turns a string that came
            // back null into an immediate exception rather than a null stored in a non-null
            // property.
            override fun createFromParcel(parcel: Parcel) = RentalPriviVanDto(
                id = parcel.readString()!!,
                vin = parcel.readString()!!,
                buildSeries = parcel.readString()!!,
                bookedForDate = parcel.readSerializable() as ZonedDateTime,
                bookedUntilDate = parcel.readSerializable() as ZonedDateTime,
                selectedPaymentProfile = parcel.readLong(),
                price = parcel.readDouble(),
                currency = parcel.readSerializable() as Currency,
                pricePerDistance = parcel.readDouble(),
                stationId = parcel.readString()!!,
                freeCancellationUntilDate = parcel.readSerializable() as ZonedDateTime,
                noShowFeeAtDate = parcel.readSerializable() as ZonedDateTime,
                vehicleImageUrl = parcel.readString()!!,
                additionalOptions = parcel.readInt().let { size ->
                    ArrayList<AdditionalOptionAppDtos>(size).apply {
                        // The count was written first, so a list of two options reads exactly two
                        // nested entries before optionIconBaseUrl.
                        repeat(size) {
                            add(AdditionalOptionAppDtos.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                optionIconBaseUrl = parcel.readString()!!,
                seats = parcel.readInt(),
                transmission = parcel.readString()!!,
                engineType = parcel.readString()!!,
                locationId = parcel.readLong(),
                cancellationFee = parcel.readDouble(),
                packagePrice = parcel.readDouble(),
                legalDescription = parcel.readString()!!,
            )

            // Only allocates slots; the platform fills them with createFromParcel.
            override fun newArray(size: Int): Array<RentalPriviVanDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero because nothing written here is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Reordering, adding or removing any write here without the same change in createFromParcel
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(vin)
        dest.writeString(buildSeries)
        dest.writeSerializable(bookedForDate)
        dest.writeSerializable(bookedUntilDate)
        dest.writeLong(selectedPaymentProfile)
        dest.writeDouble(price)
        dest.writeSerializable(currency)
        dest.writeDouble(pricePerDistance)
        dest.writeString(stationId)
        dest.writeSerializable(freeCancellationUntilDate)
        dest.writeSerializable(noShowFeeAtDate)
        dest.writeString(vehicleImageUrl)
        // The size has to precede the elements so the reader knows how many to consume.
        dest.writeInt(additionalOptions.size)
        additionalOptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(optionIconBaseUrl)
        dest.writeInt(seats)
        dest.writeString(transmission)
        dest.writeString(engineType)
        dest.writeLong(locationId)
        dest.writeDouble(cancellationFee)
        dest.writeDouble(packagePrice)
        dest.writeString(legalDescription)
    }
}

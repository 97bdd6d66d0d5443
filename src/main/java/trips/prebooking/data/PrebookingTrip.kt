/*
 * Holds one prebooked trip and copies it through an Android Parcel by hand. writeToParcel writes
 * every field in constructor order, and PrebookingTripCreator reads them back in exactly that
 * order, so both sides must change together: adding, removing or reordering a field on one side
 * shifts every later read. Nullable nested objects and lists are preceded by an int presence flag,
 * lists carry their size before their items, and dates and the amount travel as Serializable.
 */
package trips.prebooking.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import org.threeten.bp.ZonedDateTime
import trips.prebooking.data.dto.OfferLtcsDto
import vehicle.BuildSeries

@Keep
data class PrebookingTrip(
    val id: String,
    val address: String,
    val dropOffZone: String,
    val locationId: Int,
    val checkInDateTime: ZonedDateTime,
    val checkOutDateTime: ZonedDateTime,
    val freeCancellationTime: ZonedDateTime,
    val cancellationFeePeriodHours: Int,
    val vehicleCategorySize: String,
    val plateNumber: String?,
    val availableBuildSeries: List<BuildSeries>,
    val reservedVehicleModelSeries: String?,
    val requestedAddressLatitude: Double,
    val requestedAddressLongitude: Double,
    val isCancelable: Boolean,
    val isUpdatable: Boolean,
    val vehicleCategoryImageUrl: String,
    val state: PrebookingState = PrebookingState.UNKNOWN,
    val tripDurationDays: Int,
    val selectedOfferToken: String?,
    val selectedOffer: OfferLtcsDto?,
    val selectedOptions: List<Int>?,
    val totalAmount: BigDecimal?,
    val totalAmountFormatted: String?,
    val selectedExtras: List<PreBookedSelectedExtras>?
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PrebookingTrip> = PrebookingTripCreator()
  }

  override fun describeContents() = 0

  override fun writeToParcel(
      out: Parcel,
      flags: Int
  ) {
    with(out) {
      writeString(id)
      writeString(address)
      writeString(dropOffZone)
      writeInt(locationId)
      // The three timestamps are written with writeSerializable, and the reader casts each one
      // back to ZonedDateTime.
      writeSerializable(checkInDateTime)
      writeSerializable(checkOutDateTime)
      writeSerializable(freeCancellationTime)
      writeInt(cancellationFeePeriodHours)
      writeString(vehicleCategorySize)
      writeString(plateNumber)
      // The size goes first so the reader knows how many BuildSeries to read. An empty list writes
      // 0 and reads back as an empty list.
      writeInt(availableBuildSeries.size)
      for (i in availableBuildSeries.indices) {
        availableBuildSeries[i].writeToParcel(this, flags)
      }
      writeString(reservedVehicleModelSeries)
      writeDouble(requestedAddressLatitude)
      writeDouble(requestedAddressLongitude)
      // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
      writeInt(if (isCancelable) 1 else 0)
      writeInt(if (isUpdatable) 1 else 0)
      writeString(vehicleCategoryImageUrl)
      // The state is stored by its enum name, so on read valueOf throws IllegalArgumentException
      // if that name is no longer a constant.
      writeString(state.name)
      writeInt(tripDurationDays)
      writeString(selectedOfferToken)
      // Nullable parcelables and lists are preceded by a presence flag (0 = null)
      if (selectedOffer == null) {
        writeInt(0)
      } else {
        writeInt(1)
        selectedOffer.writeToParcel(this, flags)
      }
      if (selectedOptions == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(selectedOptions.size)
        for (i in selectedOptions.indices) {
          writeInt(selectedOptions[i])
        }
      }
      // There is no presence flag here because the value is written with writeSerializable, and
      // readSerializable returns null for a null amount; that is why the reader casts to
      // BigDecimal?.
      writeSerializable(totalAmount)
      writeString(totalAmountFormatted)
      if (selectedExtras == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(selectedExtras.size)
        for (i in selectedExtras.indices) {
          selectedExtras[i].writeToParcel(this, flags)
        }
      }
    }
  }

  @Suppress("DEPRECATION")
  class PrebookingTripCreator : Parcelable.Creator<PrebookingTrip> {
    override fun createFromParcel(parcel: Parcel): PrebookingTrip {
      return with(parcel) {
        // The arguments are positional and must match the write order one for one.
        PrebookingTrip(
            readString()!!,
            readString()!!,
            readString()!!,
            readInt(),
            readSerializable() as ZonedDateTime,
            readSerializable() as ZonedDateTime,
            readSerializable() as ZonedDateTime,
            readInt(),
            readString()!!,
            readString(),
            0.until(readInt()).map { BuildSeries.CREATOR.createFromParcel(this) },
            readString(),
            readDouble(),
            readDouble(),
            readInt() != 0,
            readInt() != 0,
            readString()!!,
            PrebookingState.valueOf(readString()!!),
            readInt(),
            readString(),
            if (readInt() == 0) null else OfferLtcsDto.CREATOR.createFromParcel(parcel),
            if (readInt() == 0) {
              null
            } else {
              // For example, options [3, 7] are written as 1, 2, 3, 7: the flag reads 1, the size
              // reads 2, and then two ints are read.
              0.until(readInt()).map { readInt() }
            },
            readSerializable() as BigDecimal?,
            readString(),
            if (readInt() == 0) {
              null
            } else {
              0.until(readInt()).map {
                PreBookedSelectedExtras.CREATOR.createFromParcel(parcel)
              }
            }
        )
      }
    }

    /**
     * The array starts filled with nulls for the caller to populate.
     */
    override fun newArray(size: Int): Array<PrebookingTrip?> {
      return Array(size) { null }
    }
  }
}

/*
 * Carries one booking, with its vehicle and optional reservation, rollover and currency details,
 * across Android parcels. writeToParcel and the CREATOR's createFromParcel must handle the fields
 * in exactly the same order, because a parcel stores only values and no field names. Each nullable
 * number, Boolean and enum is preceded by an int flag: 0 for null, 1 for a value that follows.
 */
package cow.rental

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cow.reservation.DurationType
import cow.reservation.ReservationType
import cow.vehiclelist.VehicleDto
import java.util.Currency

@Keep
data class BookingDto(
	val bookingId: Long,
	val bookedVehicle: VehicleDto,
	val startTimestamp: Long,
	val expirationTimestamp: Long,
	val reservationUUID: String,
	val extendable: Boolean?,
	val selectedOfferToken: String?,
	val durationType: DurationType?,
	val reservationType: ReservationType?,
	val bookedForDate: Long?,
	val bookedUntilDate: Long?,
	val stationId: String?,
	val rolloverPricePerMinute: Double?,
	val rolloverMaximumTimeInMinutes: Int?,
	val rolloverStartTimestamp: Long?,
	val currency: Currency? = Currency.getInstance("EUR")
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(bookingId)
		// The vehicle is written inline by its own writer, so its bytes sit between bookingId and
		// startTimestamp and must be read back at that point by VehicleDto.CREATOR.
		bookedVehicle.writeToParcel(parcel, flags)
		parcel.writeLong(startTimestamp)
		parcel.writeLong(expirationTimestamp)
		parcel.writeString(reservationUUID)
		// A present Boolean costs two ints, the flag and then 1 or 0; for example false writes
		// 1,0, while null writes a single 0.
		if (extendable == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if(extendable) 1 else 0)
		}
		// Nullable strings need no flag because writeString records null itself and readString
		// returns it.
		parcel.writeString(selectedOfferToken)
		if (durationType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Enums travel by constant name and are rebuilt with valueOf, so renaming a constant
			// makes older parcels throw IllegalArgumentException on read.
			parcel.writeString(durationType.name)
		}
		if (reservationType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(reservationType.name)
		}
		if (bookedForDate == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(bookedForDate)
		}
		if (bookedUntilDate == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(bookedUntilDate)
		}
		parcel.writeString(stationId)
		if (rolloverPricePerMinute == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(rolloverPricePerMinute)
		}
		if (rolloverMaximumTimeInMinutes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(rolloverMaximumTimeInMinutes)
		}
		if (rolloverStartTimestamp == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(rolloverStartTimestamp)
		}
		parcel.writeSerializable(currency)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BookingDto> {
		/**
		 * Each flag is read before its value, mirroring writeToParcel; one skipped or extra read
		 * shifts every later field.
		 */
		override fun createFromParcel(parcel: Parcel) =
			BookingDto(
				parcel.readLong(),
				VehicleDto.CREATOR.createFromParcel(parcel),
				parcel.readLong(),
				parcel.readLong(),
				parcel.readString()!!,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString(),
				if (parcel.readInt() == 0) null else DurationType.valueOf(parcel.readString()!!),
				if (parcel.readInt() == 0) null else ReservationType.valueOf(parcel.readString()!!),
				if (parcel.readInt() == 0) null else parcel.readLong(),
				if (parcel.readInt() == 0) null else parcel.readLong(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readLong(),
				parcel.readSerializable() as Currency?
			)

		override fun newArray(size: Int) = arrayOfNulls<BookingDto>(size)
	}
}

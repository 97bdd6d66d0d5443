/*
 * Rebuilds a PrebookingTrip from a Parcel filled by PrebookingTrip.writeToParcel, consuming each
 * value in exactly the order it was written.
 */
package com.prironia.trips.prebooking.data

import android.os.Parcel
import android.os.Parcelable

import com.prironia.trips.prebooking.data.dto.OfferLtcsDto
import com.prironia.vehicle.BuildSeries

import java.math.BigDecimal

import org.threeten.bp.ZonedDateTime

/**
 * Exposed as PrebookingTrip.CREATOR, so it is used when a PrebookingTrip is read back from a
 * Parcel.
 */
class PrebookingTripCreator : Parcelable.Creator<PrebookingTrip> {
    /**
     * Returns a null-filled array of the requested size, as the Parcelable.Creator contract
     * expects.
     */
    override fun newArray(size: Int): Array<PrebookingTrip?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(src: Parcel): PrebookingTrip {
        // Named arguments are evaluated top to bottom as written, so this order, not the
        // constructor's, decides what is read, and swapping two lines would shift every later
        // read. List(n) calls its lambda n times after the count is read. Each nullable value
        // reads its 0 or 1 flag before any count or contents. valueOf expects the exact
        // PrebookingState name that was written.
        return PrebookingTrip(
                id = src.readString(),
                address = src.readString(),
                dropOffZone = src.readString(),
                locationId = src.readInt(),
                checkInDateTime = src.readSerializable() as ZonedDateTime,
                checkOutDateTime = src.readSerializable() as ZonedDateTime,
                freeCancellationTime = src.readSerializable() as ZonedDateTime,
                cancellationFeePeriodHours = src.readInt(),
                vehicleCategorySize = src.readString(),
                plateNumber = src.readString(),
                availableBuildSeries = List(src.readInt()) { BuildSeries.CREATOR.createFromParcel(src) },
                reservedVehicleModelSeries = src.readString(),
                requestedAddressLatitude = src.readDouble(),
                requestedAddressLongitude = src.readDouble(),
                isCancelable = src.readInt() != 0,
                isUpdatable = src.readInt() != 0,
                vehicleCategoryImageUrl = src.readString(),
                state = PrebookingState.valueOf(src.readString()),
                tripDurationDays = src.readInt(),
                selectedOfferToken = src.readString(),
                selectedOffer = if (src.readInt() == 0) null else OfferLtcsDto.CREATOR.createFromParcel(src),
                selectedOptions = if (src.readInt() == 0) null else List(src.readInt()) { src.readInt() },
                totalAmount = src.readSerializable() as BigDecimal?,
                totalAmountFormatted = src.readString(),
                selectedExtras = if (src.readInt() == 0) null else List(src.readInt()) { PreBookedSelectedExtras.CREATOR.createFromParcel(src) }
        )
    }
}

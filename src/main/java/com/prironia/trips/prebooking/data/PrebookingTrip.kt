/*
 * Flattens a prebooking into an Android Parcel, writing every property in declaration order, with
 * nested BuildSeries, OfferLtcsDto and PreBookedSelectedExtras objects writing themselves into the
 * same Parcel. PrebookingTripCreator reads the values back with no field tags, so any change to
 * the order or encoding here must be mirrored there.
 */
package com.prironia.trips.prebooking.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.annotation.DataModel

import com.prironia.trips.prebooking.data.dto.OfferLtcsDto
import com.prironia.vehicle.BuildSeries

import java.math.BigDecimal

import org.threeten.bp.ZonedDateTime

/**
Data object of a single prebooking.
 */
@DataModel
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
        @JvmField val CREATOR: Parcelable.Creator<PrebookingTrip> = PrebookingTripCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(address)
            writeString(dropOffZone)
            writeInt(locationId)
            // ZonedDateTime goes through Java serialization, and the creator casts the result of
            // readSerializable back to it.
            writeSerializable(checkInDateTime)
            writeSerializable(checkOutDateTime)
            writeSerializable(freeCancellationTime)
            writeInt(cancellationFeePeriodHours)
            writeString(vehicleCategorySize)
            writeString(plateNumber)
            // Lists are written as a count followed by the elements, so the reader knows how many
            // to consume; BuildSeries items carry no null flag.
            writeInt(availableBuildSeries.size)
            availableBuildSeries.forEach { it.writeToParcel(dest, flags) }
            writeString(reservedVehicleModelSeries)
            writeDouble(requestedAddressLatitude)
            writeDouble(requestedAddressLongitude)
            // Booleans become 1 or 0, and the creator reads any nonzero value as true.
            writeInt(if (isCancelable) 1 else 0)
            writeInt(if (isUpdatable) 1 else 0)
            writeString(vehicleCategoryImageUrl)
            // The state is stored by its constant name and restored with valueOf, so the reading
            // side needs a PrebookingState constant with exactly that name.
            writeString(state.name)
            writeInt(tripDurationDays)
            writeString(selectedOfferToken)
            // Nullable objects carry a presence flag: a lone 0 for null, or 1 followed by the
            // object's own fields.
            if (selectedOffer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedOffer.writeToParcel(dest, flags)
            }
            // For example, options [3, 7] write 1, 2, 3, 7, while an empty list writes 1, 0, which
            // keeps an empty list distinct from null.
            if (selectedOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedOptions.size)
                selectedOptions.forEach { writeInt(it) }
            }
            // totalAmount gets no separate flag, so a null goes straight to writeSerializable and
            // the creator casts the result to a nullable BigDecimal.
            writeSerializable(totalAmount)
            writeString(totalAmountFormatted)
            if (selectedExtras == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedExtras.size)
                selectedExtras.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }
}

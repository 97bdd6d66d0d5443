/*
 * Rental offer that flattens itself into an Android Parcel by hand: writeToParcel emits the fields
 * in a fixed sequence and CREATOR reads them back in exactly that sequence, so adding or
 * reordering a field means changing both together.
 */
package pricing.flexprice.data.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RentalOffer(
    val id: String,
    val durationMinutes: Long?,
    val isMinutePrice: Boolean,
    val selectedExtras: Set<Int>,
    val name: String,
    val description: String,
    val isFallback: Boolean,
    val isPrebooked: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A 0/1 presence flag comes before the Long so that null survives: 30 minutes writes 1
        // then 30, while null writes only 0.
        if (durationMinutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(durationMinutes)
        }
        parcel.writeInt(if (isMinutePrice) 1 else 0)
        // The set is written as its size followed by each element, which createFromParcel reads
        // back with repeat.
        parcel.writeInt(selectedExtras.size)
        for (extra in selectedExtras) {
            parcel.writeInt(extra)
        }
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(if (isFallback) 1 else 0)
        parcel.writeInt(if (isPrebooked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RentalOffer> {
        override fun createFromParcel(parcel: Parcel): RentalOffer = RentalOffer(
            id = parcel.readString()!!,
            durationMinutes = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            },
            isMinutePrice = parcel.readInt() != 0,
            selectedExtras = mutableSetOf<Int>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readInt())
                }
            },
            name = parcel.readString()!!,
            description = parcel.readString()!!,
            isFallback = parcel.readInt() != 0,
            isPrebooked = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<RentalOffer?> = arrayOfNulls(size)
    }
}

/*
 * Records whether a vehicle's key, fueling card and parking card are in its holder, with a
 * timestamp, and passes this between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order: vin, timestamp, key flag, fueling marker and
 * value, parking flag.
 */
package cow.rental

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * State of the key card holder of a vehicle.
 */
@Keep
data class KeyCardHolderDto(
    val vin: String?,
    val timestamp: Long,
    @JvmField val keyInHolder: Boolean = true,
    @JvmField val fuelingCardInHolder: Boolean? = true,
    @JvmField val parkingCardInHolder: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vin)
        out.writeLong(timestamp)
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (keyInHolder) 1 else 0)
        // The nullable fueling flag writes a presence int first: null writes only 0, true writes 1
        // then 1, and false writes 1 then 0.
        fuelingCardInHolder?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        out.writeInt(if (parkingCardInHolder) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<KeyCardHolderDto> {
        override fun createFromParcel(parcel: Parcel): KeyCardHolderDto {
            val vin = parcel.readString()
            val timestamp = parcel.readLong()
            val keyInHolder = parcel.readInt() != 0
            // The second int is read only when the presence marker is nonzero, matching
            // writeToParcel.
            val fuelingCardInHolder = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val parkingCardInHolder = parcel.readInt() != 0

            return KeyCardHolderDto(vin, timestamp, keyInHolder, fuelingCardInHolder, parkingCardInHolder)
        }

        override fun newArray(size: Int): Array<KeyCardHolderDto?> {
            return arrayOfNulls(size)
        }
    }
}

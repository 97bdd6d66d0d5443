/*
 * Enum of hardware versions that travels in a Parcel as its constant name and is restored by name,
 * with a lenient lookup from strings.
 */
package vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class HardwareVersion : Parcelable {
    HW42,
    HW43,
    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
            out: Parcel,
            flags: Int
    ) {
        // Only the name is written, so a renamed constant can no longer be read from parcels
        // written under the old name.
        out.writeString(name)
    }

    class HardwareVersionCreator : Parcelable.Creator<HardwareVersion> {
        override fun createFromParcel(parcel: Parcel): HardwareVersion
                = HardwareVersion.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<HardwareVersion?>
                = arrayOfNulls(size)
    }

    companion object {
        @JvmStatic
        fun fromString(hwString: String?): HardwareVersion? {
            if (hwString == null) {
                return null
            }

            // Matching ignores case, but unlike Generation, an unknown string gives null rather
            // than UNKNOWN.
            return HardwareVersion.entries
                    .firstOrNull {
                        it.name.equals(hwString, ignoreCase = true)
                    }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HardwareVersion> = HardwareVersionCreator()
    }
}

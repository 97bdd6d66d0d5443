/*
 * Two engine kinds that parcel themselves by enum name and parse loose string codes into a
 * constant.
 */
package vehicle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Locale

@Keep
enum class Engine : Parcelable {

    COMBUSTION,
    ELECTRIC;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Engine> = object : Parcelable.Creator<Engine> {
            override fun createFromParcel(source: Parcel): Engine {
                // valueOf throws IllegalArgumentException if the parcel holds a name that is not
                // COMBUSTION or ELECTRIC.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<Engine?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Uppercases with the default locale and also accepts short codes: "ed" or "Electric"
         * gives ELECTRIC, "CE" gives COMBUSTION, and null, an empty string or any other text gives
         * null.
         */
        fun String?.toEngine(): Engine? {
            return when (this?.takeIf { it.isNotEmpty() }?.uppercase(Locale.getDefault())) {
                "ED", "ELECTRIC" -> ELECTRIC
                "CE", "COMBUSTION" -> COMBUSTION
                else -> null
            }
        }
    }
}

/*
 * Carries a location-scoped full-screen message, either built from an OutageMessageDto or restored
 * from a Parcel. writeToParcel and FullScreenMessageCreator share one fixed order: an int, four
 * strings, then an int flag. Changing one side without the other misreads every later field.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import communication.api.outage.dto.OutageMessageDto

@Keep
data class FullScreenMessage(
    val locationId: Int,
    val city: String,
    val title: String,
    val message: String,
    val id: String,
    val outage: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(locationId)
        dest.writeString(city)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(id)
        // The reader treats any non-zero value as true.
        dest.writeInt(if (outage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenMessage> = FullScreenMessageCreator()

        /**
         * This extension lives in the companion, so callers must import it from there. The DTO's
         * nested city supplies both locationId and the city name.
         */
        fun OutageMessageDto.fromOutageDto(): FullScreenMessage {
            return FullScreenMessage(
                city.locationId,
                city.locationName,
                title,
                message,
                _id,
                outage
            )
        }
    }

    class FullScreenMessageCreator : Parcelable.Creator<FullScreenMessage> {
        override fun createFromParcel(source: Parcel): FullScreenMessage {
            return FullScreenMessage(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FullScreenMessage?> {
            return arrayOfNulls(size)
        }
    }
}

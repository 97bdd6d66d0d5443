/*
 * Holds one support contact's details, parsed from JSON by Moshi (the key "mail" fills email), and
 * carries them through an Android Parcel. writeToParcel and createFromParcel must keep the same
 * field order, since a Parcel stores no field names.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SupportContact(val country: String? = null,
                          @Json(name = "mail") val email: String? = null,
                          val phone: String? = null,
                          val legalEntityID: Int? = null,
                          val disclaimer: String? = null,
                          val damageEmail: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.country)
        out.writeString(this.email)
        out.writeString(this.phone)
        // The nullable Int is written as a flag and then the value: 42 writes 1 then 42, while
        // null writes only 0.
        this.legalEntityID?.let { out.apply {
            writeInt(1)
            writeInt(it)
        }} ?: out.writeInt(0)
        out.writeString(this.disclaimer)
        out.writeString(this.damageEmail)
    }

    companion object CREATOR : Parcelable.Creator<SupportContact> {
        override fun createFromParcel(parcel: Parcel): SupportContact {

            val country = parcel.readString()
            val email = parcel.readString()
            val phone = parcel.readString()
            // The flag is read first, and a value follows only when the flag is nonzero, matching
            // writeToParcel.
            val legalEntityId = if (parcel.readInt() == 0) null else parcel.readInt()
            val disclaimer = parcel.readString()
            val damageMail = parcel.readString()

            return SupportContact(country,
                    email,
                    phone,
                    legalEntityId,
                    disclaimer,
                    damageMail)
        }

        override fun newArray(size: Int): Array<SupportContact?>  = arrayOfNulls(size)
    }
}

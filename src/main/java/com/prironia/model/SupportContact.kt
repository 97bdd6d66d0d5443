/*
 * Holds optional country, email, phone and disclaimer details for support; the Moshi Json
 * annotation maps the JSON key mail onto email, and the Parcel methods write and read the four
 * strings in one fixed order.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SupportContact(
    val country: String?,
    @Json(name = "mail") val email: String?,
    val phone: String?,
    val disclaimer: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(disclaimer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportContact> {
        override fun createFromParcel(parcel: Parcel): SupportContact {
            // Unlike ShellData, nulls pass straight through, since every field here is nullable.
            return SupportContact(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<SupportContact?> {
            return arrayOfNulls(size)
        }
    }

}

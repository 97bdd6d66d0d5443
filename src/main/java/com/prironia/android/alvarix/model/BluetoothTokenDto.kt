/*
 * Carries a token and session key with the period they are valid for, and writes them to and reads
 * them from a Parcel.
 */
package com.prironia.android.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a
import java.util.Date

@Keep
@a
data class BluetoothTokenDto(
    val validFrom: Date,
    val validUntil: Date,
    val token: String,
    val sessionKey: String
) : Parcelable {

    /**
     * Field order here must match createFromParcel; the dates go as Serializable values, the
     * strings as plain strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeSerializable(validFrom)
            writeSerializable(validUntil)
            writeString(token)
            writeString(sessionKey)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BluetoothTokenDto> {
        /**
         * The casts and non-null assertions throw if the parcel does not hold what writeToParcel
         * puts there.
         */
        override fun createFromParcel(parcel: Parcel): BluetoothTokenDto {
            return BluetoothTokenDto(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BluetoothTokenDto?> {
            return arrayOfNulls(size)
        }
    }
}

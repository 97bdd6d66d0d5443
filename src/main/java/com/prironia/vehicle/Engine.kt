/*
 * Defines the two engine kinds, parcels each as its constant name and maps external codes onto
 * them through parse.
 */
package com.prironia.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a
import java.util.Locale

@Keep
@a
enum class Engine : Parcelable {
    COMBUSTION,
    ELECTRIC;
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Engine> {
            override fun createFromParcel(parcel: Parcel): Engine = Engine.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<Engine?> = arrayOfNulls(size)
        }

        // Null or empty input gives null. Other input is upper-cased with the default locale and
        // accepts either the short code or the full name, so "ed" becomes "ED" and maps to
        // ELECTRIC; unmatched text gives null.
        fun parse(value: String?): Engine? {
            return when {
                value.isNullOrEmpty() -> null
                else -> when (value!!.toUpperCase(Locale.getDefault())) {
                    "CE", COMBUSTION.name -> COMBUSTION
                    "ED", ELECTRIC.name -> ELECTRIC
                    else -> null
                }
            }
        }
    }
}

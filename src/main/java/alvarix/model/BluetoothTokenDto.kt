/*
 * A parcelable holder of a token and session key with the dates bounding its validity.
 */
package alvarix.model

import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BluetoothTokenDto(
    val validFrom: Date,
    val validUntil: Date,
    val token: String,
    val sessionKey: String
) : Parcelable

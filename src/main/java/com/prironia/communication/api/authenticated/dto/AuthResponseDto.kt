/*
 * Carries the token set from authentication, built from JSON through Moshi's @Json names, from a
 * callback Uri's query parameters, or from a Parcel. The same snake_case keys serve both JSON and
 * Uri parsing.
 */
package com.prironia.communication.api.authenticated.dto

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.parcel.ParcelableModel
import com.squareup.moshi.Json

@Keep
@ParcelableModel
data class AuthResponseDto(
    @Json(name = ACCESS_TOKEN_KEY)
    val authToken: String,

    @Json(name = EXPRIRES_IN_KEY)
    val expiresIn: Int,

    @Json(name = REFRESH_TOKEN_KEY)
    val refreshToken: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes authToken, expiresIn and refreshToken in that order; createFromParcel reads them back
     * in the same order, so both sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(authToken)
        writeInt(expiresIn)
        writeString(refreshToken)
    }

    companion object {
        private const val ACCESS_TOKEN_KEY: String = "access_token"
        private const val EXPRIRES_IN_KEY: String = "expires_in"
        private const val REFRESH_TOKEN_KEY: String = "refresh_token"

        /**
         * Any missing parameter throws IllegalArgumentException naming it, so no partial object is
         * ever returned.
         */
        fun createFromCallbackUri(uri: Uri): AuthResponseDto {
            val authToken = uri.getQueryParameter(ACCESS_TOKEN_KEY)
                    ?: throw IllegalArgumentException("No 'access_token' param")
            val expiresIn = uri.getQueryParameter(EXPRIRES_IN_KEY)
                    ?: throw IllegalArgumentException("No 'expires_in' param")
            val refreshToken = uri.getQueryParameter(REFRESH_TOKEN_KEY) ?: throw IllegalArgumentException("No 'refresh_token' param")

            // Integer.parseInt throws NumberFormatException for a non-integer value;
            // expires_in=3600 yields expiresIn 3600.
            return AuthResponseDto(authToken, Integer.parseInt(expiresIn), refreshToken)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthResponseDto> {
            override fun createFromParcel(parcel: Parcel): AuthResponseDto = with(parcel) {
                AuthResponseDto(readString()!!, readInt(), readString()!!)
            }

            override fun newArray(size: Int): Array<AuthResponseDto?> = arrayOfNulls(size)
        }
    }
}

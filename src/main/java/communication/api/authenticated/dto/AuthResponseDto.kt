/*
 * Holds the access token, its lifetime and the refresh token, read from JSON under the Moshi field
 * names or from a callback URI's query parameters, and passed around as a Parcelable.
 */
package communication.api.authenticated.dto

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AuthResponseDto(
    @Json(name = ACCESS_TOKEN_KEY) val authToken: String,

    @Json(name = EXPRIRES_IN_KEY) val expiresIn: Int,

    @Json(name = REFRESH_TOKEN_KEY) val refreshToken: String
) : Parcelable {

    override fun describeContents() = 0
    /**
     * The write order here must match the reads in createFromParcel: string, int, string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authToken)
        out.writeInt(expiresIn)
        out.writeString(refreshToken)
    }

    class Creator : Parcelable.Creator<AuthResponseDto> {
        /**
         * readString is nullable in the platform API, so !! asserts the non-null values that
         * writeToParcel stored.
         */
        override fun createFromParcel(parcel: Parcel): AuthResponseDto = AuthResponseDto(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AuthResponseDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AuthResponseDto> = Creator()

        private const val ACCESS_TOKEN_KEY = "access_token"

        private const val EXPRIRES_IN_KEY = "expires_in"

        private const val REFRESH_TOKEN_KEY = "refresh_token"

        fun createFromCallbackUri(uri: Uri): AuthResponseDto {
            // Any missing parameter throws IllegalArgumentException naming its key.
            val authToken = requireNotNull(uri.getQueryParameter(ACCESS_TOKEN_KEY), { "No '$ACCESS_TOKEN_KEY' param" })
            val expiresIn = requireNotNull(uri.getQueryParameter(EXPRIRES_IN_KEY), { "No '$EXPRIRES_IN_KEY' param" })
            val refreshToken = requireNotNull(uri.getQueryParameter(REFRESH_TOKEN_KEY), { "No '$REFRESH_TOKEN_KEY' param" })
            // toInt throws NumberFormatException for a non-numeric expires_in such as "3600s".
            return AuthResponseDto(authToken, expiresIn.toInt(), refreshToken)
        }
    }
}

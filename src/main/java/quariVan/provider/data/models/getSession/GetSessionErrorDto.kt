/*
 * Reads the "code" string from a get-session error body and exposes it as a
 * GetSessionStatusErrorCode.
 */
package quariVan.provider.data.models.getSession

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import serialization.annotation.NullFallback

@Keep
@JsonClass(generateAdapter = true)
@NullFallback
data class GetSessionErrorDto(
    @Json(name = "code")
    private val errorCode: String? = null
) {

    /**
     * Resolved at construction, so an absent or unmatched code becomes UNKNOWN.
     */
    val code: GetSessionStatusErrorCode = GetSessionStatusErrorCode.fromCode(errorCode)
}

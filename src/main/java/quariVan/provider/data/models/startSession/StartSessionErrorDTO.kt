/*
 * Reads the "code" string from a start-session error body and turns it into a
 * StartSessionErrorCode.
 */
package quariVan.provider.data.models.startSession

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import serialization.annotation.NullFallback

@Keep
@JsonClass(generateAdapter = true)
@NullFallback
data class StartSessionErrorDTO(
    @Json(name = "code")
    private val errorCode: String? = null
) {

    /**
     * Computed once when the object is built; an unrecognized code becomes UNKNOWN.
     */
    val code: StartSessionErrorCode = StartSessionErrorCode.fromCode(errorCode)
}

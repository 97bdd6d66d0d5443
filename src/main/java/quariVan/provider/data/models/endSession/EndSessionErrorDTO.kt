/*
 * Parsed end-session error body whose optional "code" field is turned into an EndSessionErrorCode
 * once, at construction.
 */
package quariVan.provider.data.models.endSession

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import serialization.annotation.NullFallback

@JsonClass(generateAdapter = true)
@NullFallback
@Keep
data class EndSessionErrorDTO(@param:Json(name = "code") private val errorCode: String? = null) {
    val code = EndSessionErrorCode.fromCode(errorCode)
}

/*
 * Preauthorization result attributes read by Moshi; the snake_case failure reason and
 * authorization UUID may be null.
 */
package rental.preauth.data

import com.squareup.moshi.Json

data class CreatePreauthorizationAttributesDto(
    val id: Int,
    val status: String,
    @Json(name = "failure_reason") val failureReasonLocalized: String?,
    @Json(name = "authorization_uuid") val authorizationUuid: String?,
)

/*
 * Holds an optional authentication link, which Moshi reads from the snake_case authentication_link
 * key.
 */
package rental.preauth.data

import com.squareup.moshi.Json

data class CreatePreauthorizationMetaDto(
    @Json(name = "authentication_link") val authenticationLink: String?,
)

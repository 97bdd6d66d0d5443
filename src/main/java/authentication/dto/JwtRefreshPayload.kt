/*
 * Reads only the azp claim into authorizedParty; other JSON fields are not mapped.
 */
package authentication.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class JwtRefreshPayload(
    @Json(name = "azp") val authorizedParty: String?,
)

/*
 * Holds the single session status value of a get-session response.
 */
package quariVan.provider.data.models.getSession

import androidx.annotation.Keep

@Keep
internal data class GetSessionStatusDTO(
    val status: GetSessionResponseStatus,
)

/*
 * Holds the token's realm roles, read by JwtAuthPayload.hasRole; may be null.
 */
package authentication.dto

import androidx.annotation.Keep

@Keep
data class JwtRealmAccess(
    val roles: List<String>?
)

/*
 * Pairs an authentication token string with its expiration time and reports whether it has
 * expired.
 */
package authentication.data

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class AuthToken(
    val token: String,
    val expiration: ZonedDateTime
) {

    /**
     * The check is strictly after, so a token is still unexpired at the exact expiration instant.
     */
    fun isExpired(now: ZonedDateTime = ZonedDateTime.now()) = now.isAfter(expiration)
}

/*
 * Turns an authentication response into an AuthToken, converting the relative expiresIn seconds
 * into an absolute expiration time and logging it.
 */
package authentication.data

import androidUtils.LogScope
import app.logging3.Logger2
import communication.api.authenticated.dto.AuthResponseDto
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

object AuthTokenMapper {

    /**
     * Transform [AuthResponseDto] to [AuthToken] and calculate proper expiration time for the token
     */
    fun toAuthToken(response: AuthResponseDto): AuthToken {
        // Measured from when this runs, so 300 seconds at 12:00:00 yields 12:05:00.
        val expirationDate = ZonedDateTime.now().plusSeconds(response.expiresIn.toLong())
        Logger2.debug(LogScope.AUTH, "AuthToken will expire at ${DateTimeFormatter.RFC_1123_DATE_TIME.format(expirationDate)}")
        return AuthToken(
            token = response.authToken,
            expiration = expirationDate
        )
    }
}

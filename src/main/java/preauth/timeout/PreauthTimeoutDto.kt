/*
 * Carries a location's identifiers, country, timeout in seconds and whether skipping is allowed.
 */
package preauth.timeout

import androidx.annotation.Keep

@Keep
data class PreauthTimeoutDto(
    val isoCountry: String,
    val legalEntityId: Long,
    val locationId: Long,
    val locationName: String,
    val shouldAllowSkipping: Boolean,
    val timeoutInSeconds: Long
)

/*
 * Bundles a token, platform and topic set; duplicate topics collapse.
 */
package push.data

import androidx.annotation.Keep

@Keep
data class RegistrationRequestDto(
    val token: String,
    val platform: String,
    val topics: Set<String>
)

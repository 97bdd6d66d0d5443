package push.data

import androidx.annotation.Keep

/**
 * Push DTO for a pre-authorization notification.
 *
 * Contains localization keys for title and message, along with values
 * to substitute into the localized message, and an optional rental UUID.
 *
 * @property titleLocalizedKey the localization key for the push title.
 * @property messageLocalizedKey the localization key for the push message.
 * @property messageValues the values to substitute into the message.
 * @property rentalUuid optional UUID identifying the rental associated with the pre-auth.
 */
@Keep
data class PreAuthDto(
    val titleLocalizedKey: String,
    val messageLocalizedKey: String,
    val messageValues: List<String>,
    val rentalUuid: String?
)

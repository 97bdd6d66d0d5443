package push.data

import androidx.annotation.Keep

/**
 * Push DTO for the credit card expired notification.
 *
 * Contains localization keys for title and message, along with values
 * to substitute into the localized strings.
 *
 * @property titleLocalizedKey the localization key for the push title.
 * @property messageLocalizedKey the localization key for the push message.
 * @property titleValues the values to substitute into the title.
 * @property messageValues the values to substitute into the message.
 */
@Keep
data class CreditCardExpiredPushDto(
    val titleLocalizedKey: String,
    val messageLocalizedKey: String,
    val titleValues: List<String>,
    val messageValues: List<String>
) {
    /**
     * Returns this so parsing and checking can be chained in one expression.
     */
    fun validate(): CreditCardExpiredPushDto {
        // Throws IllegalArgumentException when either list is empty; an empty key string still
        // passes.
        require(titleValues.isNotEmpty())
        require(messageValues.isNotEmpty())
        return this
    }
}

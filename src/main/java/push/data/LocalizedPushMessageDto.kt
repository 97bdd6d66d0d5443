package push.data

import androidx.annotation.Keep

/**
 * DTO for localized push notification data.
 *
 * @property titleLocalizedKey the localization key for the notification title.
 * @property messageLocalizedKey the localization key for the notification message.
 * @property titleValues the values to substitute into the title format string.
 * @property messageValues the values to substitute into the message format string.
 */
@Keep
data class LocalizedPushMessageDto(
    val titleLocalizedKey: String?,
    val messageLocalizedKey: String?,
    val titleValues: List<String>?,
    val messageValues: List<String>?
)

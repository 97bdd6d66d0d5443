/*
 * Notification levels; the builder treats only NORMAL as non-warning and only WARNING_WITH_SOUND
 * as audible.
 */
package reservation.notification.data

import androidx.annotation.Keep

@Keep
enum class NotificationType {
    NORMAL,
    WARNING,
    WARNING_WITH_SOUND
}

/*
 * Levels that choose the reservation notification's title, icon and channel.
 */
package com.prironia.reservation.notification.data

import androidx.annotation.Keep

@Keep
enum class NotificationType {
    NORMAL, WARNING, WARNING_WITH_SOUND
}

/*
 * Account notification response, with each category a nullable list of type names plus optional
 * details, kept intact by @Keep.
 */
package account.notifications.dto

import androidx.annotation.Keep

@Keep
data class AccountNotificationResponseDto(
    val blockingNotifications: List<String>?,
    val registrationIncompleteNotifications: List<String>?,
    val generalNotifications: List<String>?,
    val dlNotifications: List<String>?,
    val addressNotifications: List<String>?,
    val details: NotificationsDetailsDto?
)

/*
 * Holds an account notification response: several lists of notification names, any of which may be
 * null, plus optional detail data.
 */
package com.prironia.account.notifications.dto

import androidx.annotation.Keep

@Keep
data class AccountNotificationResponseDto(
    val blockingNotifications: List<String>?,
    val registrationIncompleteNotifications: List<String>?,
    val generalNotifications: List<String>?,
    val dlNotifications: List<String>?,
    val addressNotifications: List<String>?,
    val details: NotificationsDetailsDto?,
    val migrationNotifications: List<String>?
)

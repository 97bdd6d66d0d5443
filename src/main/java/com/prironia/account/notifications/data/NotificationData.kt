/*
 * Groups actionable and normal notifications, with an optional licence status and a PIN state that
 * defaults to hidden.
 */
package com.prironia.account.notifications.data

import androidx.annotation.Keep

@Keep
data class NotificationData(
    val actionableNotifications: List<AccountNotification>,
    val normalNotifications: List<AccountNotification>,
    val driverLicenseStatus: DriverLicenseStatus? = null,
    val requestPinState: RequestPinState = RequestPinState.HIDDEN
)

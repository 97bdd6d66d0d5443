/*
 * Groups account notifications into actionable and normal lists, with an optional driver license
 * status and a PIN request state that defaults to hidden.
 */
package com.prironia.account.profile

import androidx.annotation.Keep
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.model.DriverLicenseStatus

@Keep
data class NotificationData(
    val actionableNotifications: List<AccountNotification>,
    val normalNotifications: List<AccountNotification>,
    val driverLicenseStatus: DriverLicenseStatus? = null,
    val requestPinState: PinRequestState = PinRequestState.HIDDEN
)

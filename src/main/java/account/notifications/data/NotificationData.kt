/*
 * Holds notifications split into actionable and normal lists, plus an optional driver license
 * status and a PIN state that defaults to HIDDEN.
 */
package account.notifications.data

import androidx.annotation.Keep

@Keep
data class NotificationData(
    val actionableNotifications: List<AccountNotification>,
    val normalNotifications: List<AccountNotification>,
    val driverLicenseStatus: DriverLicenseStatus? = null,
    val requestPinState: RequestPinState = RequestPinState.HIDDEN,
)

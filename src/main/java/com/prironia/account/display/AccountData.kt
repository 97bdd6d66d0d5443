/*
 * Holds an immutable snapshot of the account screen's data. It combines notification data,
 * personal data and the driving-licence-upload and account-deletion permission flags. @Keep stops
 * code shrinking from removing or renaming the class and its members.
 */
package com.prironia.account.display

import androidx.annotation.Keep
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.data.DriverLicenseStatus
import com.prironia.account.notifications.data.NotificationData
import com.prironia.account.notifications.data.RequestPinState

@Keep
data class AccountData(
    val actionableNotifications: List<AccountNotification>,
    val normalNotifications: List<AccountNotification>,
    val driverLicenseStatus: DriverLicenseStatus?,
    val personalData: PersonalData,
    val canUploadDL: Boolean,
    val requestPinState: RequestPinState,
    val canDeleteAccount: Boolean
) {
    companion object {
        /**
         * Copies the four values it uses from NotificationData into top-level properties, so
         * callers read them without going through NotificationData.
         */
        fun create(
            notificationData: NotificationData,
            personalData: PersonalData,
            canUploadDL: Boolean,
            canDeleteAccount: Boolean
        ) = AccountData(
            notificationData.actionableNotifications,
            notificationData.normalNotifications,
            notificationData.driverLicenseStatus,
            personalData,
            canUploadDL,
            notificationData.requestPinState,
            canDeleteAccount
        )
    }
}

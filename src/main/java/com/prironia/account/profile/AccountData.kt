/*
 * Holds what the profile screen shows for an account: two notification lists, driver license
 * status, personal data, upload permission and PIN request state. The factory takes four of these
 * from a NotificationData and two from its arguments. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.prironia.account.profile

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
    val requestPinState: RequestPinState
) {

    companion object AccountDataFactory {
        /**
         * Actionable notifications are passed before normal ones, matching the constructor's
         * parameter order.
         */
        fun create(notificationData: NotificationData, personalData: PersonalData, canUploadDL: Boolean): AccountData {
            return AccountData(
                notificationData.actionableNotifications,
                notificationData.normalNotifications,
                notificationData.driverLicenseStatus,
                personalData,
                canUploadDL,
                notificationData.requestPinState
            )
        }
    }
}

/*
 * Holds, in one immutable value, what the account display needs: two notification lists, an
 * optional driver-license status, personal data, the PIN request state, and permission and
 * onboarding flags.
 */
package account.display

import account.PersonalData
import account.notifications.data.AccountNotification
import account.notifications.data.DriverLicenseStatus
import account.notifications.data.NotificationData
import account.notifications.data.RequestPinState
import androidx.annotation.Keep

@Keep
data class AccountData(
    val actionableNotifications: List<AccountNotification>,
    val normalNotifications: List<AccountNotification>,
    val driverLicenseStatus: DriverLicenseStatus?,
    val personalData: PersonalData,
    val canUploadDL: Boolean,
    val requestPinState: RequestPinState,
    val canDeleteAccount: Boolean,
    val onBoardingDriverLicenseUploaded: Boolean,
    val onBoardingPaymentProfileAdded: Boolean
) {
    companion object {
        /**
         * Takes the notification lists, license status and PIN state from one NotificationData and
         * passes the remaining arguments through unchanged, with canUploadDriverLicense landing in
         * canUploadDL.
         */
        fun create(
            notificationData: NotificationData,
            personalData: PersonalData,
            canUploadDriverLicense: Boolean,
            canDeleteAccount: Boolean,
            onBoardingDriverLicenseUploaded: Boolean,
            onBoardingPaymentProfileAdded: Boolean
        ) = AccountData(
            notificationData.actionableNotifications,
            notificationData.normalNotifications,
            notificationData.driverLicenseStatus,
            personalData,
            canUploadDriverLicense,
            notificationData.requestPinState,
            canDeleteAccount,
            onBoardingDriverLicenseUploaded,
            onBoardingPaymentProfileAdded
        )
    }
}

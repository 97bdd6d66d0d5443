/*
 * Holds one account notification (its type, reason strings and a blocking flag) and offers type
 * lookups over lists of them, which hasScanIssue uses to spot three scan-related types.
 */
package account.notifications.data

import account.notifications.dto.AccountNotificationType
import androidx.annotation.Keep

@Keep
data class AccountNotification(
    val type: AccountNotificationType,
    val reasons: List<String>,
    val blocking: Boolean,
) {

    fun changeType(newType: AccountNotificationType): AccountNotification =
        copy(type = newType)

    companion object {
        // Returns false on an empty list or with no types given; a list holding only a
        // SCAN_REQUESTED entry matches when SCAN_REQUESTED is among the varargs.
        @JvmStatic
        fun List<AccountNotification>.containsTypes(
            vararg types: AccountNotificationType,
        ): Boolean = any { it.type in types }

        fun hasScanIssue(accountNotifications: List<AccountNotification>): Boolean =
            accountNotifications.containsTypes(
                AccountNotificationType.SCAN_REQUESTED,
                AccountNotificationType.VALIDATION_SCAN_REJECTED,
                AccountNotificationType.REVALIDATION_SCAN_REJECTED,
            )
    }
}

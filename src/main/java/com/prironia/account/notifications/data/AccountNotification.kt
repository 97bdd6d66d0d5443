/*
 * Holds one account notification with its type, reasons and blocking flag. Static helpers check
 * whether a list contains a given type, or any of the scan-related types.
 */
package com.prironia.account.notifications.data

import androidx.annotation.Keep
import com.prironia.account.notifications.dto.AccountNotificationType

@Keep
data class AccountNotification(val type: AccountNotificationType, val reasons: List<String>, val blocking: Boolean) {

    companion object {
        /**
         * Returns true if any entry has one of the three scan types; an empty list gives false.
         */
        fun requiresScanAction(accountNotifications: List<AccountNotification>): Boolean {
            return accountNotifications.containsType(AccountNotificationType.SCAN_REQUESTED) ||
                accountNotifications.containsType(AccountNotificationType.VALIDATION_SCAN_REJECTED) ||
                accountNotifications.containsType(AccountNotificationType.REVALIDATION_SCAN_REJECTED)
        }

        @JvmStatic
        fun List<AccountNotification>.containsType(type: AccountNotificationType) = map { it.type }.contains(type)
    }

    /**
     * The copy keeps the same reasons and blocking flag.
     */
    fun changeType(newType: AccountNotificationType): AccountNotification {
        return copy(type = newType)
    }
}

/*
 * Converts the notification response DTO into one ordered list of AccountNotification.
 * toNotifications reads the scan rejection reasons once and builds entries from five name lists:
 * the first two are flagged blocking and the other three are not. It flattens them in that order,
 * filters conflicting types, forces ADDRESS_CHECK_FAILED to blocking and keeps one entry per type
 * id. Each step sees the previous step's output, so the call order decides which entries survive.
 */
package account.notifications.data

import account.notifications.data.AccountNotification.Companion.containsTypes
import account.notifications.dto.AccountNotificationResponseDto
import account.notifications.dto.AccountNotificationType
import account.notifications.dto.AccountNotificationType.ADDRESS_CHECK_PENDING
import account.notifications.dto.AccountNotificationType.INVALID_DRIVER_LICENSE
import account.notifications.dto.AccountNotificationType.NO_LICENSE
import account.notifications.dto.AccountNotificationType.REVALIDATION_SCAN_REJECTED
import account.notifications.dto.AccountNotificationType.SCAN_PENDING
import account.notifications.dto.AccountNotificationType.SCAN_REJECTED
import account.notifications.dto.AccountNotificationType.SCAN_REQUESTED
import account.notifications.dto.AccountNotificationType.VALIDATION_SCAN_REJECTED

object NotificationMapper {

    @JvmStatic
    fun toNotifications(response: AccountNotificationResponseDto): List<AccountNotification> {
        val scanRejectedReasonCodes = response.getScanRejectedReasonCodes()
        return listOf(
            response.blockingNotifications.toNotificationList(scanRejectedReasonCodes, blocking = true),
            response.registrationIncompleteNotifications.toNotificationList(scanRejectedReasonCodes, blocking = true),
            response.generalNotifications.toNotificationList(scanRejectedReasonCodes, blocking = false),
            response.addressNotifications.toNotificationList(scanRejectedReasonCodes, blocking = false),
            response.dlNotifications.toNotificationList(scanRejectedReasonCodes, blocking = false),
        ).flatten()
            .filterConflicting(response.hasDriverLicenseNotifications())
            .markAddressCheckFailedBlocking()
            .distinctById()
    }

    private fun List<String>?.toNotificationList(scanRejectedReasons: List<String>, blocking: Boolean) =
        this?.map { toNotification(it, scanRejectedReasons, blocking) } ?: emptyList()

    /**
     * Example: "a,b" gives ["scan_a", "scan_b"]; a null or empty value gives an empty list.
     */
    private fun AccountNotificationResponseDto.getScanRejectedReasonCodes(): List<String> {
        return details?.scanRejectedReasons?.takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.map { "scan_$it" } ?: emptyList()
    }

    private fun toNotification(notificationName: String, scanRejectedReasons: List<String>?, blocking: Boolean): AccountNotification {
        val type = AccountNotificationType.getType(notificationName)
        // clear scan rejection reason for all other types than SCAN_REJECTED
        val scanRejections = scanRejectedReasons.takeIf { AccountNotificationType.SCAN_REJECTED == type } ?: emptyList()
        return AccountNotification(type, scanRejections, blocking)
    }

    private fun List<AccountNotification>.distinctById(): List<AccountNotification> {
        val validTypes = mutableSetOf<Int>()
        // distinct() first drops fully equal entries, then the set keeps only the first entry per
        // type.stringId. Blocking lists are flattened first, so a type found in both a blocking
        // and a general list keeps its blocking entry.
        return distinct().filter { validTypes.add(it.type.stringId) }
    }

    /**
     * ADDRESS_CHECK_PENDING is always removed. SCAN_REJECTED is merged into NO_LICENSE or
     * SCAN_REQUESTED, or dropped if neither is present. NO_LICENSE yields to SCAN_PENDING, and
     * INVALID_DRIVER_LICENSE is removed when the flag is set.
     */
    private fun List<AccountNotification>.filterConflicting(shouldFilterInvalidDriverLicense: Boolean): List<AccountNotification> {
        var notifications: List<AccountNotification> = toMutableList()
        if (notifications.containsTypes(ADDRESS_CHECK_PENDING)) {
            notifications = notifications.withoutType(ADDRESS_CHECK_PENDING)
        }
        // Example: [NO_LICENSE, SCAN_REJECTED, SCAN_REQUESTED] becomes [SCAN_REQUESTED,
        // VALIDATION_SCAN_REJECTED]. The NO_LICENSE merge runs first and uses up SCAN_REJECTED, so
        // SCAN_REQUESTED stays.
        if (notifications.containsTypes(SCAN_REJECTED)) {
            // Display only one of the SCAN_* notifications
            notifications = notifications.replaceNoLicenseType()
                .replaceScanRequestedType()
                .withoutType(SCAN_REJECTED)
        }
        if (notifications.containsTypes(SCAN_PENDING) && notifications.containsTypes(NO_LICENSE)) {
            // Display only SCAN_PENDING
            notifications = notifications.withoutType(NO_LICENSE)
        }
        if (shouldFilterInvalidDriverLicense) {
            notifications = notifications.withoutType(INVALID_DRIVER_LICENSE)
        }
        return notifications
    }

    /**
     * Runs after flattening, so ADDRESS_CHECK_FAILED is blocking whichever list it came from.
     * Because this runs before distinctById, copies that differed only in the blocking flag become
     * equal and collapse in distinct().
     */
    private fun List<AccountNotification>.markAddressCheckFailedBlocking(): List<AccountNotification> {
        return map {
            when (it.type) {
                AccountNotificationType.ADDRESS_CHECK_FAILED -> it.copy(blocking = true)
                else -> it
            }
        }
    }

    private fun List<AccountNotification>.withoutType(unwantedType: AccountNotificationType) = filterNot { it.type == unwantedType }

    /**
     * If both SCAN_REJECTED and toSearch are present, all entries of both types are removed. The
     * first SCAN_REJECTED, converted by changeType to toReplaceWith, is appended at the end. If
     * either type is missing, the list is returned unchanged.
     */
    private fun List<AccountNotification>.replaceScanRejectedType(
        toSearch: AccountNotificationType,
        toReplaceWith: AccountNotificationType,
    ): List<AccountNotification> {
        if (!this.containsTypes(SCAN_REJECTED) || !this.containsTypes(toSearch)) {
            return this
        }

        // Cannot throw, because the guard above ensures a SCAN_REJECTED entry exists.
        val scanRejected = first { it.type == SCAN_REJECTED }.changeType(toReplaceWith)

        return withoutType(SCAN_REJECTED)
            .withoutType(toSearch)
            .plus(scanRejected)
    }

    private fun List<AccountNotification>.replaceScanRequestedType(): List<AccountNotification> {
        return replaceScanRejectedType(SCAN_REQUESTED, REVALIDATION_SCAN_REJECTED)
    }

    private fun List<AccountNotification>.replaceNoLicenseType(): List<AccountNotification> {
        return replaceScanRejectedType(NO_LICENSE, VALIDATION_SCAN_REJECTED)
    }

    /**
     * Compares raw names: ["INVALID_DRIVER_LICENSE", "X"] gives true, while
     * ["INVALID_DRIVER_LICENSE"] or null gives false.
     */
    private fun AccountNotificationResponseDto.hasDriverLicenseNotifications(): Boolean {
        return dlNotifications?.filter { notificationId ->
            notificationId != "INVALID_DRIVER_LICENSE"
        }?.any() ?: false
    }
}

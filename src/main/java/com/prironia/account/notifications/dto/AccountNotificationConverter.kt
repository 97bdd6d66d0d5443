/*
 * Turns an account notification response into one list of AccountNotification. It parses the comma
 * separated scan reject reasons and converts each category's notification names, marking the
 * blocking and registration incomplete ones as blocking. It then drops or rewrites certain type
 * combinations, promotes some types to blocking, and deduplicates. The steps run in that fixed
 * order, so filtering sees every category together and deduplication sees the promoted flags.
 */
package com.prironia.account.notifications.dto

import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.data.AccountNotification.Companion.containsType
import com.prironia.account.notifications.dto.AccountNotificationType.ADDRESS_CHECK_PENDING
import com.prironia.account.notifications.dto.AccountNotificationType.INVALID_DRIVER_LICENSE
import com.prironia.account.notifications.dto.AccountNotificationType.NO_LICENSE
import com.prironia.account.notifications.dto.AccountNotificationType.REVALIDATION_SCAN_REJECTED
import com.prironia.account.notifications.dto.AccountNotificationType.SCAN_PENDING
import com.prironia.account.notifications.dto.AccountNotificationType.SCAN_REJECTED
import com.prironia.account.notifications.dto.AccountNotificationType.SCAN_REQUESTED
import com.prironia.account.notifications.dto.AccountNotificationType.VALIDATION_SCAN_REJECTED

object AccountNotificationConverter {

    @JvmStatic
    fun convert(response: AccountNotificationResponseDto): List<AccountNotification> {
        // Parsed once and shared by every category, but only SCAN_REJECTED notifications keep
        // them.
        val scanRejectedReasons = convertScanRejectReasons(response)
        // Concatenation order matters: deduplication keeps the last copy of a type, so a later
        // category such as migration wins over the blocking one.
        val normalNotifications = listOf(
            convertNotifications(response.blockingNotifications, scanRejectedReasons, blocking = true),
            convertNotifications(response.registrationIncompleteNotifications, scanRejectedReasons, blocking = true),
            convertNotifications(response.generalNotifications, scanRejectedReasons),
            convertNotifications(response.addressNotifications, scanRejectedReasons),
            convertNotifications(response.dlNotifications, scanRejectedReasons),
            convertNotifications(response.migrationNotifications, scanRejectedReasons)
        ).flatten()

        // Decided from the raw dl list only, yet the removal drops INVALID_DRIVER_LICENSE from
        // every category.
        val shouldFilterInvalidDriverLicense = shouldFilterInvalidDriverLicense(response)
        val notifications = normalNotifications
            .filterUnwantedCombinations(shouldFilterInvalidDriverLicense)
            .promoteToBlockingWhenNeeded()
            .distinctNotifications()

        return notifications
    }

    private fun convertNotifications(
        notifications: List<String>?,
        scanRejectedReasons: List<String>,
        blocking: Boolean = false
    ): List<AccountNotification> {
        return notifications?.map { notification ->
            createNotification(notification, scanRejectedReasons, blocking)
        } ?: emptyList()
    }

    /**
     * For example "blurry,expired" becomes ["scan_blurry", "scan_expired"]; a null or empty string
     * gives no reasons, and the pieces are not trimmed.
     */
    private fun convertScanRejectReasons(response: AccountNotificationResponseDto): List<String> {
        return response.details?.scanRejectedReasons
            ?.takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.map { "$SCAN_REJECT_REASON_PREFIX$it" }
            ?: emptyList()
    }

    private fun createNotification(
        notificationName: String,
        scanRejectedReasons: List<String>?,
        blocking: Boolean
    ): AccountNotification {
        val type = AccountNotificationType.getType(notificationName)
        // Other types get an empty reasons list even when reasons were sent.
        val reasons = if (AccountNotificationType.SCAN_REJECTED == type) scanRejectedReasons else null
        return AccountNotification(
            type = type,
            rejectedReasons = reasons.orEmpty(),
            blocking = blocking
        )
    }

    private fun List<AccountNotification>.filterUnwantedCombinations(
        shouldFilterInvalidDriverLicense: Boolean
    ): List<AccountNotification> {
        var notifications: List<AccountNotification> = ArrayList(this)
        // ADDRESS_CHECK_PENDING never reaches the result.
        if (notifications.containsType(ADDRESS_CHECK_PENDING)) {
            notifications = notifications.removeNotificationWithType(ADDRESS_CHECK_PENDING)
        }
        // The validation swap runs first and consumes SCAN_REJECTED when NO_LICENSE is present, so
        // the revalidation swap with SCAN_REQUESTED only happens without NO_LICENSE; any
        // SCAN_REJECTED still left is removed, so that type never reaches the result.
        if (notifications.containsType(SCAN_REJECTED)) {
            notifications = notifications.replaceScanRejectedForValidation()
                .replaceScanRejectedForRevalidation()
                .removeNotificationWithType(SCAN_REJECTED)
        }
        // A pending scan hides NO_LICENSE.
        if (notifications.containsType(SCAN_PENDING) && notifications.containsType(NO_LICENSE)) {
            notifications = notifications.removeNotificationWithType(NO_LICENSE)
        }
        return if (shouldFilterInvalidDriverLicense) {
            notifications.removeNotificationWithType(INVALID_DRIVER_LICENSE)
        } else {
            notifications
        }
    }

    /**
     * Walks the list backwards and keeps the first entry per stringId, so the last occurrence in
     * the input wins and the result comes out reversed: [A from blocking, B, A from general] gives
     * [A from general, B]. Types sharing a stringId collapse into one.
     */
    private fun List<AccountNotification>.distinctNotifications(): List<AccountNotification> {
        val stringIds = hashSetOf<String>()
        val notifications = arrayListOf<AccountNotification>()

        this.reversed().forEach { notification ->
            if (stringIds.add(notification.type.stringId)) {
                notifications.add(notification)
            }
        }

        return notifications
    }

    /**
     * Applied after filtering and before deduplication, so whichever copy survives already carries
     * the blocking flag.
     */
    private fun AccountNotification.promoteToBlockingWhenNeeded(): AccountNotification {
        return when (type) {
            AccountNotificationType.ADDRESS_CHECK_FAILED,
            AccountNotificationType.VALIDATION_SHOP_CHECK_NEEDED -> toBlocking()

            else -> this
        }
    }

    private fun List<AccountNotification>.promoteToBlockingWhenNeeded(): List<AccountNotification> {
        return map { it.promoteToBlockingWhenNeeded() }
    }

    private fun List<AccountNotification>.removeNotificationWithType(unwantedType: AccountNotificationType): List<AccountNotification> {
        return filter { unwantedType != it.type }
    }

    /**
     * Only when both SCAN_REJECTED and toSearch are present: the first SCAN_REJECTED is retyped
     * through changeType, every SCAN_REJECTED and toSearch entry is removed, and the retyped one
     * is appended at the end. Otherwise the list is returned unchanged.
     */
    private fun List<AccountNotification>.replaceScanRejected(
        toSearch: AccountNotificationType,
        toReplaceWith: AccountNotificationType
    ): List<AccountNotification> {
        if (containsType(SCAN_REJECTED) && containsType(toSearch)) {
            val scanRejected = first { SCAN_REJECTED == it.type }
                .let { it.changeType(toReplaceWith) }
            return removeNotificationWithType(SCAN_REJECTED)
                .removeNotificationWithType(toSearch)
                .plus(scanRejected)
        }
        return this
    }

    private fun List<AccountNotification>.replaceScanRejectedForRevalidation(): List<AccountNotification> {
        return replaceScanRejected(
            SCAN_REQUESTED,
            REVALIDATION_SCAN_REJECTED
        )
    }

    private fun List<AccountNotification>.replaceScanRejectedForValidation(): List<AccountNotification> {
        return replaceScanRejected(
            NO_LICENSE,
            VALIDATION_SCAN_REJECTED
        )
    }

    // True when there are driver licence notifications other than INVALID_DRIVER_LICENSE.
    private fun shouldFilterInvalidDriverLicense(response: AccountNotificationResponseDto): Boolean {
        // A null or empty dl list gives false; ["INVALID_DRIVER_LICENSE"] alone gives false, and
        // adding any other name gives true.
        return response.dlNotifications
            ?.filter { INVALID_DRIVER_LICENSE.name != it }
            ?.isNotEmpty() ?: false
    }

    /**
     * Prepended to each reason in convertScanRejectReasons.
     */
    private const val SCAN_REJECT_REASON_PREFIX = "scan_"

}

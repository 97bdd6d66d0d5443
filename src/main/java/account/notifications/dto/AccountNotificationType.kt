/*
 * Maps account notification type names to the string resource ids used to display them. getType
 * turns an arbitrary name into a constant and falls back to UNKNOWN for anything unrecognised.
 */
package account.notifications.dto

import androidx.annotation.Keep
import core.models.R.string

@Keep
enum class AccountNotificationType( val stringId: Int ) {
    NO_LICENSE( string.notification_no_license ),
    NO_PAYMENT( string.notification_no_payment ),
    INVALID_PAYMENT_PROFILE( string.notification_invalid_payment_profile ),
    NOT_COLLECTIBLE( string.notification_not_collectible ),
    NOT_COLLECTIBLE_CALL_US( string.notification_not_collectible_call_us ),
    INVALID_DRIVER_LICENSE( string.notification_invalid_driver_license ),
    PIN_LOCKED( string.notification_pin_locked ),
    PIN_LOCKED_CALL_US( string.notification_pin_locked_call_us ),
    LOCKED_BY_OPERATOR( string.notification_locked_by_operator ),
    LOCKED_BY_CUSTOMER( string.notification_locked_by_customer ),
    MUST_ACCEPT_HOME_TNC( string.notification_must_accept_home_tnc ),
    SCAN_REQUESTED( string.notification_scan_requested ),
    /**
     * Several constants share one string resource, so stringId alone cannot identify the type.
     */
    SCAN_REJECTED( string.notification_scan_requested ),
    REVALIDATION_SCAN_REJECTED( string.notification_validation_scan_rejected ),
    VALIDATION_SCAN_REJECTED( string.notification_validation_scan_rejected ),
    NCIIC_CHECK_FAILED( string.notification_nciic_check_failed ),
    OUTSTANDING_TRANSACTIONS( string.notification_outstanding_transactions ),
    VALIDATION_SHOP_CHECK_NEEDED( string.notification_validation_shop_check_needed ),
    ADDRESS_CHECK_FAILED( string.notification_address_check_failed ),
    /**
     * SCAN_PENDING, OPERATOR_CHECK_NEEDED and ADDRESS_CHECK_PENDING all show the same
     * check-pending text.
     */
    SCAN_PENDING( string.notification_check_pending ),
    OPERATOR_CHECK_NEEDED( string.notification_check_pending ),
    ADDRESS_CHECK_PENDING( string.notification_check_pending ),
    CHECK_FAILED( string.notification_check_failed ),
    EMAIL_CONFIRMATION_REQUIRED( string.notification_email_confirmation_required ),
    UNKNOWN( string.notification_unknown );

    companion object {
        /**
         * valueOf needs an exact, case-sensitive constant name: "PIN_LOCKED" gives PIN_LOCKED,
         * while "pin_locked" or an empty string throws IllegalArgumentException and yields
         * UNKNOWN.
         */
        fun getType(notification: String): AccountNotificationType =
            try {
                AccountNotificationType.valueOf(notification)
            } catch (e: IllegalArgumentException) {
                AccountNotificationType.UNKNOWN
            }
    }
}

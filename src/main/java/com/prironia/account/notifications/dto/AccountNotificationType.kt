/*
 * Maps account notification names to the string resource shown for each one. getType matches a
 * name exactly against the constant names and returns UNKNOWN for any name that does not match, so
 * callers never get an exception. Renaming a constant changes which incoming names map to it.
 * Several constants share a resource, so the type cannot be worked out from the shown text.
 */
package com.prironia.account.notifications.dto

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.prironia.R

@Keep
enum class AccountNotificationType(@StringRes val stringId: Int) {
    NO_LICENSE(R.string.popup_account_status_lock_license_no_license),
    NO_PAYMENT(R.string.popup_account_status_lock_payment_no_payment),
    INVALID_PAYMENT_PROFILE(R.string.popup_account_status_lock_payment_invalid),
    NOT_COLLECTIBLE(R.string.popup_account_status_lock_payment_not_collectible),
    NOT_COLLECTIBLE_CALL_US(R.string.popup_account_status_lock_payment_not_collectible_automatic),
    INVALID_DRIVER_LICENSE(R.string.popup_account_status_lock_license_invalid),
    PIN_LOCKED(R.string.popup_account_status_lock_pin_locked),
    PIN_LOCKED_CALL_US(R.string.popup_account_status_lock_pin_locked_manual),
    LOCKED_BY_OPERATOR(R.string.popup_account_status_lock_operator),
    LOCKED_BY_CUSTOMER(R.string.popup_account_status_lock_customer),
    MUST_ACCEPT_HOME_TNC(R.string.error_home_country_tnc),
    SCAN_REQUESTED(R.string.popup_account_status_regno_scan_requested),
    /**
     * Uses the same text as SCAN_REQUESTED.
     */
    SCAN_REJECTED(R.string.popup_account_status_regno_scan_requested),
    REVALIDATION_SCAN_REJECTED(R.string.popup_account_status_regno_revaildation_rejected),
    VALIDATION_SCAN_REJECTED(R.string.popup_account_status_regno_revaildation_rejected),
    NCIIC_CHECK_FAILED(R.string.popup_account_status_lock_nciic),
    OUTSTANDING_TRANSACTIONS(R.string.popup_account_status_lock_payment_collectible),
    VALIDATION_SHOP_CHECK_NEEDED(R.string.popup_account_status_lock_push_validation),
    ADDRESS_CHECK_FAILED(R.string.popup_account_status_lock_address),
    SCAN_PENDING(R.string.popup_account_status_reg_no_scan_in_progress),
    OPERATOR_CHECK_NEEDED(R.string.popup_account_status_reg_no_scan_in_progress),
    ADDRESS_CHECK_PENDING(R.string.popup_account_status_reg_no_scan_in_progress),
    CHECK_FAILED(R.string.popup_account_status_lock_checks_failed),
    EMAIL_CONFIRMATION_REQUIRED(R.string.popup_account_status_lock_email_confirmation),
    /**
     * Uses the same generic text as UNKNOWN.
     */
    LINKING_POSSIBLE(R.string.general_unknown),
    UNKNOWN(R.string.general_unknown);

    companion object {
        /**
         * valueOf is case-sensitive and throws IllegalArgumentException when no constant matches.
         * For example, "PIN_LOCKED" returns PIN_LOCKED, while "pin_locked" returns UNKNOWN.
         */
        fun getType(notification: String) = try {
            AccountNotificationType.valueOf(notification)
        } catch (e: IllegalArgumentException) {
            UNKNOWN
        }
    }
}

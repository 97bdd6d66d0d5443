/*
 * Lists the feature keys as an enum and maps incoming names onto them. findByName tests each
 * entry's name with equalsIgnoreCase and falls back to UNDEFINED, so callers never get null.
 */
package toggle.data

import androidx.annotation.Keep
import commonutils.extension.equalsIgnoreCase

/**
 * List of all existing features
 */
@Keep
enum class Feature {

    LONG_TERM_CARSHARING,

    BMW,

    HW43,

    LOYALTY_PROGRAM,

    FRIENDS_REFERRAL,

    VELMETRO_REIMBURSEMENT,

    CLIENT_PREAUTH,

    CLIENT_PREAUTH_CONSENT,

    CHAT_TO_SUPPORT,

    CLIENT_PREAUTH_LOADING_DIALOG,

    PRESENT_BLE_TROUBLESHOOTING_SCREEN,

    UNLOCK_PIN_INAPP,

    NEW_OUTSTANDING_BALANCES,

    SMOKE_DAMAGE_DETECTION_CONSENT,

    DELETE_ACCOUNT,

    SHARE_NOW_PASS,

    HW43_RESTART_CONNECTION_ON_NO_AUTH_CONFIRMATION,

    DIGITAL_VELMETRO_ONBOARDING,

    WEBVIEW_MANDATORY_DAMAGE_REPORTING,

    OFFLINE_END_RENTAL_FOR_HW43,

    LFLOW,

    REDUCED_PACKAGES_MESSAGE,

    MENU_SEARCH,

    MENU_VEHICLE_LIST,

    MENU_VEHICLE_FILTER,

    MENU_MAP_OPTIONS,

    RADAR,

    DIGITAL_FUELING_Q8,
    LOST_FOUND_MESSAGE,
    FUEL_REIMBURSEMENT_RENTAL_WEBVIEW,
    ROTTERDAM_LAUNCH,
    US_LAUNCH,

    CROSS_REGION_ROAMING,

    CAREERS_PAGE,

    MOBILE_VCS,

    MOBILE_VCS_FORCE,

    MEMORY_TRACKING,

    DRUNK_DRIVING_WEBVIEW,

    PRE_RENTAL_MANDATORY_DAMAGE_REPORTING,

    LOYALTY_PROGRAM_END_RENTAL,

    DIGITAL_CHARGING,

    RESERVATION_ROLLOVER,

    /**
     * Returned by findByName when nothing matches. It is also an ordinary entry, so a name that
     * matches it resolves here as well.
     */
    UNDEFINED,

    RENTAL_STATIONS,

    ;

    companion object {
        /** Returns the feature whose name matches [name], or [UNDEFINED] if there is none. */
        fun findByName(name: String): Feature {
            // Scans entries in declaration order and returns the first whose name passes
            // equalsIgnoreCase against the argument, so an input matching no entry, such as
            // "BMW_X", yields UNDEFINED.
            return Feature.entries.firstOrNull { it.name.equalsIgnoreCase(name) } ?: Feature.UNDEFINED
        }
    }
}

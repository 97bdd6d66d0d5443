/*
 * Lists the feature toggles the app knows and turns a name string into one of them, with UNDEFINED
 * as the fallback when no constant matches.
 */
package com.prironia.toggle.data

import androidx.annotation.Keep
import com.prironia.utils.extension.isSameAs

/**
 * Keep stops code shrinking from removing or renaming these constants, which matters because
 * findByName compares against their names at runtime.
 */
@Keep
enum class Feature {
    LONG_TERM_CARSHARING,
    MVP_RESERVATION_EXTENSION,
    RESERVATION_CANCEL_REASONS,
    SN_ACCOUNT_MIGRATION,
    DN_ACCOUNT_LINKING,
    BMW,
    HW43,
    DAMAGE_REPORT,
    SHOW_COSTCENTER,
    EVENT_HISTORIZATION,
    EVENT_HISTORIZATION_IN_RENTAL,
    SOFT_ERC_CHECK,
    DALTEMEX_SORT_RANK_FIRST,
    TRIP_CONFIG_NAVIGATION,
    BMW_SECURE_STOPOVER,
    SOFT_ERC_CHARGING,
    LTCS_PREBOOKING_LIST,
    LOYALTY_PROGRAM,
    CS4_HARD_ERC_CARD_CHECK,
    CONSECUTIVE_BOOKING,
    NON_HW42_RENTAL_OFFLINE_FEEDBACK,
    RETRY_ON_BLE_COMMUNICATION_FAILED,
    FRIENDS_REFERRAL,
    IN_APP_UPDATE,
    RETRY_ON_TIME_NOT_IN_SYNC,
    HTTP_FALLBACK_IN_RENTAL,
    CLIENT_PREAUTH,
    CLIENT_PREAUTH_CONSENT,
    CHAT_TO_SUPPORT,
    CLIENT_PREAUTH_LOADING_DIALOG,
    PRESENT_BLE_TROUBLESHOOTING_SCREEN,
    START_RENTAL_LOCATION_VERIFICATION_GPS,
    UNLOCK_PIN_INAPP,
    NEW_OUTSTANDING_BALANCES,
    SILENT_APP_LOGS_FETCHING,
    SMOKE_DAMAGE_DETECTION_CONSENT,
    DELETE_ACCOUNT,
    RENTAL_STATIONS,
    SHARE_NOW_PASS,
    HW43_RESTART_CONNECTION_ON_NO_AUTH_CONFIRMATION,
    MUNSTER_FOR_WUDDI,

    /**
     * Fallback returned by findByName. It is also an ordinary constant, so a name that matches it
     * returns it as well.
     */
    UNDEFINED;

    companion object {
        fun findByName(name: String): Feature {
            // Checks constants in declaration order and returns the first one whose name passes
            // isSameAs. An unknown or empty name gives UNDEFINED rather than null or an exception.
            return enumValues<Feature>().firstOrNull {
                it.name.isSameAs(name)
            } ?: UNDEFINED
        }
    }
}

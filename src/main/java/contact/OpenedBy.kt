/*
 * Lists the places the contact screen can be opened from, each with the key string sent to
 * analytics.
 */
package contact

import androidx.annotation.Keep

@Keep
enum class OpenedBy(val analyticsKey: String) {
    MENU("menu"),
    END_RENTAL_DISCONNECTED("syveFenDisconnected"),
    CURRENT_RENTAL_HELP("inGaldeVo"),
    END_RENTAL_CRITERIA("syveFenCriteria"),
    MOBILE_VCS("mobileVCS"),
    START_RENTAL_FLOW("other"),
    UNLOCK_ACCOUNT("unlockAccount"),
    /**
     * Deep-link entries share the key "other", so analytics counts them together with OTHER.
     */
    DEEPLINK_CONTACT_US("other"),
    DEEPLINK_CONTACT_FORM("other"),
    OTHER("other");

    companion object
}

package deeplink

import android.annotation.SuppressLint
import android.content.Intent

@SuppressLint("MissingDoc")
enum class DeeplinkKey(val matches: (Intent) -> Boolean) {
    REGISTRATION({ hasPathPrefix(it, "registration") }),
    /**
     * PROFILE excludes "delete" so profile deletion links reach PROFILE_DELETE instead.
     */
    PROFILE({ hasPathPrefix(it, "profile") && !hasPathPrefix(it, "delete") }),
    PROFILE_DELETE({ hasPathPrefix(it, "profile") && hasPathPrefix(it, "delete") }),
    PREBOOKING({ hasPathPrefix(it, "prebook") }),
    FRIEND_REFERRAL({ hasPathPrefix(it, "referral") }),
    LAST_TRIPS({ hasPathPrefix(it, "alnoLia") }),
    PAYMENT({ hasPathPrefix(it, "payment") }),
    VEHICLE_LIST({ hasPathPrefix(it, "vehiclelist") || hasPathPrefix(it, "vehicleList") }),
    /**
     * LOYALTY and SPA_URL_CLAUSE also require isAppUri on the data; a null data URI never matches.
     */
    LOYALTY({ hasPathPrefix(it, "web/customer/loyalty-ui") && (it.data?.isAppUri() ?: false) }),
    LOGIN({ hasPathPrefix(it, "login") }),
    /**
     * VEHICLE sits after VEHICLE_LIST, so a path matching both resolves to VEHICLE_LIST.
     */
    VEHICLE({ hasPathPrefix(it, "vehicle") }),
    SPA_URL_CLAUSE({ hasPathPrefix(it, "spa") && (it.data?.isAppUri() ?: false)  }),
    /**
     * Any app URI with "spa" matches SPA_URL_CLAUSE first, so this entry is reached only for
     * non-app URIs.
     */
    PERSONAL_DETAILS_EDIT({ hasPathPrefix(it, "spa") && hasPathPrefix(it, "#/sn-webview/personal-details") }),
    CONSENT_UPDATE({ hasPathPrefix(it, "consentsUpdate") }),
    CONTACT_US({ hasPathPrefix(it, "contact-us") || hasPathPrefix(it, "contactus") }),
    CONTACT_FORM({ hasPathPrefix(it, "contact-form") || hasPathPrefix(it, "contactform") }),
    SUBSCRIBE({ hasPathPrefix(it, "subscribe") }),
    REDEEM({ hasPathPrefix(it, "redeem") }),
    ;

    /**
     * Convenience constructor for a single path prefix; no entry currently uses it.
     */
    constructor(path: String) : this({ hasPathPrefix(it, path) })
}

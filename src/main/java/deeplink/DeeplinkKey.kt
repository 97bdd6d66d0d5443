/*
 * Maps VIEW intents to deeplink kinds, with each entry holding a predicate over the Intent.
 * Deeplinks picks the first entry, in declaration order, whose predicate returns true, so entry
 * order decides overlaps.
 */
package deeplink

import android.annotation.SuppressLint
import android.content.Intent

@SuppressLint("MissingDoc")
enum class DeeplinkKey(val matches: (Intent) -> Boolean) {
    REGISTRATION({ it.hasPathPrefix("registration") }),
    /**
     * The "delete" test keeps PROFILE and PROFILE_DELETE mutually exclusive, so one intent matches
     * at most one of them.
     */
    PROFILE({ it.hasPathPrefix("profile") && !it.hasPathPrefix("delete") }),
    PROFILE_DELETE({ it.hasPathPrefix("profile") && it.hasPathPrefix("delete") }),
    PREBOOKING({ it.hasPathPrefix("prebook") }),
    FRIEND_REFERRAL({ it.hasPathPrefix("referral") }),
    LAST_TRIPS({ it.hasPathPrefix("alnoLia") }),
    PAYMENT({ it.hasPathPrefix("payment") }),
    VEHICLE_LIST({ it.hasPathPrefix("vehiclelist") || it.hasPathPrefix("vehicleList") }),
    /**
     * An intent with no data counts as no match through the "?: false" fallback.
     */
    LOYALTY({ it.hasPathPrefix("web/customer/loyalty-ui") && (it.data?.isAppHostUri() ?: false) }),
    LOGIN({ it.hasPathPrefix("login") }),
    /**
     * An intent matching both VEHICLE_LIST and VEHICLE resolves to VEHICLE_LIST, which is declared
     * earlier.
     */
    VEHICLE({ it.hasPathPrefix("vehicle") }),
    SPA_URL_CLAUSE({ it.hasPathPrefix("spa") && (it.data?.isAppHostUri() ?: false)  }),
    /**
     * An intent matching SPA_URL_CLAUSE as well resolves to that earlier entry instead of this
     * one.
     */
    PERSONAL_DETAILS_EDIT({ it.hasPathPrefix("spa") && (it.data?.fragment?.startsWith("/sn-webview/personal-details") ?: false) }),
    CONSENT_UPDATE({ it.hasPathPrefix("consentsUpdate") }),
    CONTACT_US({ it.hasPathPrefix("contact-us") || it.hasPathPrefix("contactus") }),
    CONTACT_FORM({ it.hasPathPrefix("contact-form") || it.hasPathPrefix("contactform") }),
    SUBSCRIBE({ it.hasPathPrefix("subscribe") }),
    REDEEM({ it.hasPathPrefix("redeem") }),
    ;

    /**
     * Lets an entry be declared with a plain path string, which builds the same predicate as
     * hasPathPrefix(path).
     */
    constructor(path: String) : this({ it.hasPathPrefix(path) })
}

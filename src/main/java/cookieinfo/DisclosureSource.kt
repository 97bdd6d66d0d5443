/*
 * Abstracts fetching a consent disclosure object from a cookie-info URL.
 */
package cookieinfo

import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

interface DisclosureSource {
    fun fetchDisclosure(cookieInfoURL: String): ConsentDisclosureObject
}

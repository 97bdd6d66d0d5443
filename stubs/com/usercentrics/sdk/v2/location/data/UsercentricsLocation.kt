// Stand-in for the Usercentrics SDK's UsercentricsLocation (the SDK is not served): the country and
// region a consent session is resolved for.
package com.usercentrics.sdk.v2.location.data

import kotlinx.serialization.Serializable

@Serializable
data class UsercentricsLocation(val countryCode: String = "", val regionCode: String = "") {
    /** No country and no region known. */
    fun isEmpty(): Boolean = countryCode.isBlank() && regionCode.isBlank()
}

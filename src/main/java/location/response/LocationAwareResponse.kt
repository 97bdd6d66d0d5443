/*
 * Pairs a payload of any type with the Usercentrics location that came with it.
 */
package location.response

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

data class LocationAwareResponse<T>(
    val data: T,
    val location: UsercentricsLocation
)

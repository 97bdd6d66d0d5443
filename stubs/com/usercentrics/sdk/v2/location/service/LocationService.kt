// Stand-in for the Usercentrics consent SDK's location service (not served): it loads the user's
// location, and tells whether it found one.
package com.usercentrics.sdk.v2.location.service

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

interface LocationService {
    val location: UsercentricsLocation

    fun loadLocation(): Boolean
}

// Stand-in for the Usercentrics SDK's location response models (the SDK is not served): the
// location a consent session is resolved for, as the location service answers it.
package com.usercentrics.sdk.v2.location.data

import kotlinx.serialization.Serializable

@Serializable
data class LocationData(val location: UsercentricsLocation)

@Serializable
data class LocationDataResponse(val data: LocationData)

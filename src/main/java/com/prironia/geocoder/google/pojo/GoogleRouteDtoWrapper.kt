/*
 * Holds the status and optional route list of a Google route response, returning the status
 * through GoogleStatusWrapper.
 */
package com.prironia.geocoder.google.pojo

import androidx.annotation.Keep
import com.prironia.request.google.GoogleStatusWrapper
import com.prironia.request.google.Status

@Keep
data class GoogleRouteDtoWrapper(

    @JvmField val status: Status?,
    @JvmField val routes: List<GoogleRouteDto>?

) : GoogleStatusWrapper {

    override fun status(): Status? = status
}

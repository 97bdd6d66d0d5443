/*
 * Top-level response body holding a nullable results list plus a status, exposed through
 * GoogleStatusWrapper's status().
 */
package geocoder.google.pojo

import androidx.annotation.Keep
import request.google.GoogleStatusWrapper
import request.google.Status

@Keep
internal data class GoogleGeocodingDtosWrapper(
    @JvmField val results: List<GoogleGeocodingDto>?,
    @JvmField val status: Status?
) : GoogleStatusWrapper {
    override fun status() = status
}

/*
 * Holds a places response's nullable candidate list and status, and exposes that status through
 * GoogleStatusWrapper.
 */
package places.google.pojo

import androidx.annotation.Keep
import request.google.GoogleStatusWrapper
import request.google.Status

@Keep
data class GooglePlacesResultsWrapper(
    @JvmField val candidates: List<GooglePlaceCandidateDto>?,
    @JvmField val status: Status?
) : GoogleStatusWrapper {

    override fun status(): Status? = status
}

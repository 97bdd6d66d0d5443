/*
 * Wraps a place search response's nullable candidate list and status, and exposes that status
 * through GoogleStatusWrapper for shared status handling.
 */
package com.prironia.places.google.pojo

import androidx.annotation.Keep
import com.prironia.request.google.GoogleStatusWrapper
import com.prironia.request.google.Status

@Keep
data class GooglePlacesResultsWrapper(@JvmField val candidates: List<GooglePlaceCandidateDto>?,
                                      @JvmField val status: Status?): GoogleStatusWrapper {
    override fun status(): Status? = status
}

/*
 * Contract for fetching a URL and returning its HttpResponse directly.
 */
package app.request

import com.usercentrics.sdk.domain.api.http.HttpResponse

interface UrlRequester {
    fun fetch(url: String): HttpResponse
}

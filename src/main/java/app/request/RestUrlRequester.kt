/*
 * Fetches a URL with a GET through the injected HttpRequests client, passing null as second
 * argument.
 */
package app.request

import com.usercentrics.sdk.domain.api.http.HttpRequests
import com.usercentrics.sdk.domain.api.http.HttpResponse

class RestUrlRequester(
    private val restClient: HttpRequests,
) : UrlRequester {
    override fun fetch(url: String): HttpResponse = restClient.get(url, null)
}

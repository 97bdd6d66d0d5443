package app.request

import com.usercentrics.sdk.domain.api.http.HttpRequests as b_2
import com.usercentrics.sdk.domain.api.http.HttpResponse as c_2

class RestUrlRequester(
    private val restClient: b_2,
) : UrlRequester {
    /**
     * Delegates to the client with a null second argument.
     */
    override fun fetch(url: String): c_2 = restClient.get(url, null)
}

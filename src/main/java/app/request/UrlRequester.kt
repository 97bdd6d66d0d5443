package app.request

import com.usercentrics.sdk.domain.api.http.HttpResponse as c_2

interface UrlRequester {
    /**
     * Returns the response for the given url.
     */
    fun fetch(url: String): c_2
}

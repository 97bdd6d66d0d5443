package cookieinfo

import app.request.UrlRequester
import com.usercentrics.sdk.core.json.a
import com.usercentrics.sdk.core.json.a_2
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

class CookieInfoClient(
    private val cookieInformationApi: UrlRequester,
    private val json: a_2
) : DisclosureSource {
    /**
     * Fetches the URL and decodes the whole response body; exceptions from the fetch or the decode
     * reach the caller unchanged.
     */
    override fun fetchDisclosure(cookieInfoURL: String): ConsentDisclosureObject {
        val body = cookieInformationApi.fetch(cookieInfoURL).body()
        // Decoded with the shared parser; the injected json instance is not used here
        return a().decodeFromString(body)
    }
}

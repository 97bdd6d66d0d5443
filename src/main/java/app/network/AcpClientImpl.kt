/*
 * Fetches the ACP JSON by asking the network resolver for a base URL and appending a fixed path.
 * It then passes that URL and the caller's headers to the REST client.
 */
package app.network

import com.usercentrics.sdk.domain.api.http.b_2
import com.usercentrics.sdk.domain.api.http.c_2

class AcpClientImpl(
    private val restClient: b_2,
    private val networkResolver: com.usercentrics.sdk.services.api.c_2
) : AcpClient {
    /**
     * The base URL is read again on every call, so a new resolver value is used on the next fetch.
     */
    private fun buildAcpUrl(): String {
        val baseUrl = networkResolver.b()
        return "$baseUrl/tcfac/acp.json"
    }

    override fun fetch(headers: Map<String, String>): c_2 {
        val url = buildAcpUrl()
        return restClient.a(url, headers)
    }
}

/*
 * Fetches a languages file: fetchLanguages builds a URL from networkResolver.b(), f_2.k(), the
 * settings ID and the version, sends it with the given headers through restClient.a, and returns
 * the response unless its c() value is 403.
 */
package app.languages

import com.usercentrics.sdk.domain.api.http.b_2
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.f_2
import com.usercentrics.sdk.services.api.c_2

class LanguagesApiClient(private val restClient: b_2,
                         private val networkResolver: c_2) : LanguagesApi {

    override fun fetchLanguages(settingsId: String, version: String, headers: Map<String, String>): com.usercentrics.sdk.domain.api.http.c_2 {

        val url = buildLanguagesUrl(settingsId = settingsId, jsonFileVersion = version)
        val response = restClient.a(url, headers)

        // Only a c() value of 403 throws UsercentricsException; any other value returns the
        // response unchanged.
        when (response.c()) {
            403 -> throw UsercentricsException("Unable to find available languages, please make sure your settingsID and version are correct.")
        }

        return response
    }

    /**
     * Example: settingsId "abc" with version "1.0" gives a URL ending in /abc/1.0/languages.json.
     */
    private fun buildLanguagesUrl(settingsId: String, jsonFileVersion: String): String =
            "${networkResolver.b()}/${f_2.k()}/$settingsId/$jsonFileVersion/languages.json"
}

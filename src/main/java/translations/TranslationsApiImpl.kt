/*
 * Fetches translations by building a per-language URL and passing it with the headers to
 * restClient.a.
 */
package translations

import com.usercentrics.sdk.domain.api.http.b_2
import com.usercentrics.sdk.services.api.c_2

class TranslationsApiImpl(
    private val restClient: b_2,
    private val networkResolver: c_2
) : TranslationsApi {
    /**
     * With base "B" and language "de", the result is "B/translations/translations-de.json", and
     * the language is inserted without escaping.
     */
    private fun translationsUrl(language: String): String {
        return "${networkResolver.b()}/translations/translations-$language.json"
    }

    override fun fetchTranslations(language: String, headers: Map<String, String>): com.usercentrics.sdk.domain.api.http.c_2 {
        return restClient.a(translationsUrl(language), headers)
    }
}

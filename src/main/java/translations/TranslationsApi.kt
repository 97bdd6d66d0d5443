/*
 * Declares fetching translations for a language with given headers, returning a c_2.
 */
package translations

import com.usercentrics.sdk.domain.api.http.c_2

interface TranslationsApi {
    fun fetchTranslations(language: String, headers: Map<String, String>): c_2
}

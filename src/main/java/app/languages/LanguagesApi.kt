/*
 * Declares fetching the languages for a settings ID and version with given headers, returning a
 * c_2.
 */
package app.languages

import com.usercentrics.sdk.domain.api.http.c_2

interface LanguagesApi {
    fun fetchLanguages(settingsId: String, version: String, headers: Map<String, String>): c_2
}

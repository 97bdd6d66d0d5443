/*
 * A language option that resolves its display name from the ISO code.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.LanguageNameResolver

data class PredefinedUILanguage(val isoCode: String) {
    /**
     * Declared in the body, so it is computed when the object is built and is left out of equals,
     * hashCode and copy.
     */
    val name: String = LanguageNameResolver().resolveLanguageName(isoCode)
}

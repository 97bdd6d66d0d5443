/*
 * Exposes a nullable legal-basis localization and a setter for the language it applies to.
 */
package translation

import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

interface LegalBasisProvider {

    val legalBasis: LegalBasisLocalization?

    fun setLanguage(language: String)
}

/*
 * Keeps whatever the repository's g returns for the last language passed to setLanguage. The value
 * is null before the first call, and only setLanguage can change it.
 */
package translation

import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import com.usercentrics.sdk.v2.translation.repository.a_2

class LegalBasisProviderImpl(private val translationRepository: a_2) : LegalBasisProvider {

    override var legalBasis: LegalBasisLocalization? = null
        private set

    override fun setLanguage(language: String) {
        legalBasis = translationRepository.g(language)
    }
}

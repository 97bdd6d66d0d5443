/*
 * Adapts Terms to LegalEntityStatusSource by forwarding each method to Terms.
 */
package legalterms

import app.config.LegalEntityStatusSource
import location.legalentities.LegalEntity
import terms.domain.Terms

class TermsModule {

    fun provideChecker(terms: Terms): LegalEntityStatusSource = object: LegalEntityStatusSource {
        // Requirement and acceptance are both answered by observeAccepted; observeRequirement
        // passes legalEntity.id where observeAcceptance takes a raw id.
        override fun observeRequirement(legalEntity: LegalEntity) = terms.observeAccepted(legalEntity.id)
        override fun observeAcceptance(legalEntityId: Int) = terms.observeAccepted(legalEntityId)
        override fun acceptLegalEntity(legalEntityId: Int) = terms.acceptTerms(legalEntityId)
        override fun checkAcceptance(legalEntityId: Int) = terms.isAccepted(legalEntityId)
    }
}

package app.config

import concurrency.Completable
import concurrency.Observable2
import concurrency.Single
import location.legalentities.LegalEntity

/**
 * Every method identifies the legal entity by its integer id, except observeRequirement.
 */
interface LegalEntityStatusSource {
    /**
     * Streams acceptance changes; checkAcceptance below reads the value once.
     */
    fun observeAcceptance(legalEntityId: Int): Observable2<Boolean>
    fun acceptLegalEntity(legalEntityId: Int): Completable
    fun checkAcceptance(legalEntityId: Int): Single<Boolean>
    /**
     * Takes the whole LegalEntity, not just its id.
     */
    fun observeRequirement(legalEntity: LegalEntity): Observable2<Boolean>
}

/*
 * Acceptance per legal entity id is streamed by observeAcceptance, read once by checkAcceptance,
 * and recorded by acceptLegalEntity as a Completable.
 */
package app.config

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import location.legalentities.LegalEntity

interface LegalEntityStatusSource {
    fun observeAcceptance(legalEntityId: Int): Observable<Boolean>
    fun acceptLegalEntity(legalEntityId: Int): Completable
    fun checkAcceptance(legalEntityId: Int): Single<Boolean>
    /**
     * Takes a whole LegalEntity, not an id.
     */
    fun observeRequirement(legalEntity: LegalEntity): Observable<Boolean>
}

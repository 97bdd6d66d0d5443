/*
 * Declares access to the legal entity as streams: two carry a possibly absent value, and
 * getRequiredLegalEntity's element type is non-optional.
 */
package app.legalentity

import io.reactivex.rxjava3.core.Observable
import location.legalentities.LegalEntity
import rx.model.Optional

interface LegalEntityProvider {

    fun getLegalEntity(): Observable<Optional<LegalEntity>>
    fun getRequiredLegalEntity(): Observable<LegalEntity>
    fun observe(): Observable<Optional<LegalEntity>>
}

/*
 * Declares a stream of the current legal entity, which may be absent.
 */
package app.legalentity

import io.reactivex.rxjava3.core.Observable
import location.legalentities.LegalEntity
import rx.model.Optional

interface LegalEntityObserver {

    fun observe(): Observable<Optional<LegalEntity>>
}

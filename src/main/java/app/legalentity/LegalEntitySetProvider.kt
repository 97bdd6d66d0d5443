/*
 * Declares a stream of the current set of legal entities.
 */
package app.legalentity

import io.reactivex.rxjava3.core.Observable
import location.legalentities.LegalEntity

interface LegalEntitySetProvider {
    fun observe(): Observable<Set<LegalEntity>>
}

package app.legalentity

import concurrency.Observable2
import location.legalentities.LegalEntity

interface LegalEntitySetProvider {
    /**
     * Emits the full set each time, which may be empty.
     */
    fun observe(): Observable2<Set<LegalEntity>>
}

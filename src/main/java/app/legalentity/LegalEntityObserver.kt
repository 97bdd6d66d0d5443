package app.legalentity

import concurrency.Observable2
import location.legalentities.LegalEntity
import rx.model.Optional

interface LegalEntityObserver {

    /**
     * The value is empty when no legal entity is set.
     */
    fun observe(): Observable2<Optional<LegalEntity>>
}

package app.legalentity

import io.reactivex.rxjava3.core.Observable as Observable2
import location.legalentities.LegalEntity
import rx.model.Optional

interface LegalEntityObserver {

    /**
     * The value is empty when no legal entity is set.
     */
    fun observe(): Observable2<Optional<LegalEntity>>
}

/*
 * Source of pricing input; an empty Optional means prices get hidden.
 */
package pricing.domain

import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

interface PricingInput {
    fun observe(): Observable<Optional<PricingInputData>>
}

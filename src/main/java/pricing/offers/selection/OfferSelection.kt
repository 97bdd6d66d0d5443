/*
 * Contract for picking extras, selecting, cancelling and confirming offers, with observable
 * PriceDisplayState updates.
 */
package pricing.offers.selection

import io.reactivex.rxjava3.core.Observable
import pricing.domain.PriceDisplayState

interface OfferSelection {
    fun setExtras(extras: Set<Int>)
    fun refresh()
    fun selectOffer(offerId: String)
    fun cancelOffer(id: Long)
    fun confirm()
    fun observe(): Observable<PriceDisplayState>
}

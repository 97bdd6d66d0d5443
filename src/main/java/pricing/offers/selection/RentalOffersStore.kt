/*
 * Contract exposing live and cached rental offers as Optional streams and accepting replacement
 * offers.
 */
package pricing.offers.selection

import io.reactivex.rxjava3.core.Observable
import pricing.data.RentalOffers
import rx.model.Optional

interface RentalOffersStore {

    fun observeOffers(): Observable<Optional<RentalOffers>>

    fun updateOffers(updatedRentalOffers: RentalOffers)

    fun observeCachedOffers(): Observable<Optional<RentalOffers>>
}

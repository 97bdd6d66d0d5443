/*
 * Contract for storing offers for a vehicle, which may be null, and observing them wrapped in
 * Optional.
 */
package pricing.offers.selection

import io.reactivex.rxjava3.core.Observable
import model.Vehicle
import pricing.data.RentalOffers
import rx.model.Optional

interface RentalOffersCache {
    fun storeOffers(vehicle: Vehicle, offers: RentalOffers?)

    fun observe(): Observable<Optional<RentalOffers>>
}

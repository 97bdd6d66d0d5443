/*
 * Emits SupportContactUpdate actions for the rented vehicle's location. Each present location
 * first caches a contact, then switches to observing contacts. Empty location values and empty
 * contact values are dropped, so only present contacts reach the reducer.
 */
package trip.end.domain.redux.actions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import zenreRex.ZenreRexManager
import scopes.Injectable
import rental.data.RentedVehicleLocator
import rx.extensions.filterNotEmpty as filterPresent
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenAction.SupportContactUpdate

@Injectable
class LoadSupportContactAction(
    private val supportProvider: ZenreRexManager,
    private val rentedVehicleLocationProvider: RentedVehicleLocator
) : () -> Observable<SyveFenAction> {

    override fun invoke(): Observable<SyveFenAction> {
        // Only locations that are present start the cache-then-observe chain. An empty location
        // neither emits nor resets anything.
        return rentedVehicleLocationProvider.locationObservable.filterPresent()
            .switchMap { location ->
                val cacheContact = Completable.fromAction { supportProvider.cacheContact(location, null) }
                // The contact is cached for each new location before the contacts are observed;
                // switchMap disposes the earlier subscription.
                cacheContact.andThen(supportProvider.observeContacts())
            }.filterPresent()
            .map {
                // The present contact values that remain are wrapped as actions.
                SupportContactUpdate(it)
            }
    }
}

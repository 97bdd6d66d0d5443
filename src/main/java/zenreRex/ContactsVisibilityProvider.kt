/*
 * Turns a connectivity stream and a last-known-location stream into a stream of ContactsVisibility
 * states. The companion's combine does the merging for any two streams given to it, and visibility
 * feeds it the injected sources.
 */
package zenreRex

import app.location2.CurrentLocationSource
import connectivity.NetworkConnectivityProvider
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import model.Location
import rx.model.Optional
import zenreRex.ContactsVisibility.Hidden
import zenreRex.ContactsVisibility.Show
import zenreRex.ContactsVisibility.Unavailable

@Injectable
class ContactsVisibilityProvider(
	private val currentCity: CurrentLocationSource,
	private val networkConnectivityProvider: NetworkConnectivityProvider
) {

	companion object ContactsVisibilityCombiner {
		fun combine(
			connectivityObservable: Observable<Boolean>,
			locationObservable: Observable<Optional<Location>>
		): Observable<ContactsVisibility> {
			// switchMap drops the location subscription each time connectivity emits again. Each
			// subscriber first sees Unavailable, and distinctUntilChanged drops repeats, e.g. a
			// second Hidden when going offline twice.
			return connectivityObservable.switchMap { connected ->
				if (connected) {
					locationObservable.map { (location) ->
                        if (location != null) {
                            Show(location)
                        } else {
                            Hidden
                        }
					}
				} else {
					// The cast makes just() emit the sealed type, so both branches have the same
					// type.
					Observable.just(Hidden as ContactsVisibility)
				}
			}
				.startWithItem(Unavailable)
				.distinctUntilChanged()

		}
	}

	/**
	 * defer asks both sources for their streams separately for each subscriber, at subscription
	 * time.
	 */
	val visibility: Observable<ContactsVisibility> = Observable.defer {
		combine(networkConnectivityProvider.connectedState, currentCity.observeLastLocation())
	}
}

/*
 * Streams the vehicles for the current location, but only while connected, and publishes loading
 * states beside them. The vehicles stream is deferred. Its connectivity switchMap runs either the
 * location pipeline or a single empty list. Each new location moves the LocationVehiclesObserver
 * subscription through switchLocation, which keeps at most one location subscribed in the shared
 * location field.
 */
package provider.vehicle

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import app.privilor.CowConnectionObserver
import app.privilor.LocationVehiclesObserver
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import io.reactivex.rxjava3.subjects.PublishSubject
import app.location2.CurrentLocationSource
import model.Location
import model.Vehicle
import provider.vehicle.loading.LoadingState

/**
 * Singleton list of [Vehicle]s in current location
 */
@Singleton
class VehiclesPresenter(
	currentCityProvider: CurrentLocationSource,
	cowConnectivity: CowConnectionObserver,
	private val cowVehicles: LocationVehiclesObserver,
	private val scheduler: Scheduler
) {

	/**
	 * A PublishSubject replays nothing, so a late subscriber to loadingStates sees only states
	 * emitted after it subscribes.
	 */
	private val loadingSubject: PublishSubject<LoadingState> = PublishSubject.create()
	val loadingStates: Observable<LoadingState>
		get() = loadingSubject

	private var location: Location? = null

	val vehicles: Observable<List<Vehicle>> = Observable.defer {
		observeConnectivity(cowConnectivity, currentCityProvider)
	}

	private fun observeVehicles(
		currentCityProvider: CurrentLocationSource
	): Observable<List<Vehicle>> {
		// distinctUntilChanged stops a repeated equal location from restarting the vehicle stream
		// and flashing LOADING.
		return currentCityProvider.observeLastLocation()
			.distinctUntilChanged()
			.doOnNext(Consumer { switchLocation(it.value) })
			.doOnDispose { clearLocation() }
			.doOnNext(Consumer { loadingSubject.onNext(LoadingState.LOADING) })
			.switchMap(Function {
				// The empty list from startWithItem sits after doOnNext, so it clears old vehicles
				// without emitting DONE. DONE fires only once real data arrives.
				it.value
					?.let { location ->
						cowVehicles.observe(location, scheduler)
							.doOnNext(Consumer { loadingSubject.onNext(LoadingState.DONE) })
							.startWithItem(emptyList())
					}
					?: run {
						loadingSubject.onNext(LoadingState.DONE)
						Observable.just(emptyList<Vehicle>())
					}
			})
	}

	/**
	 * Observe [Vehicle]s in current location if network connection is available
	 */
	private fun observeConnectivity(
		cowConnectivity: CowConnectionObserver,
		currentCityProvider: CurrentLocationSource
	): ObservableSource<out List<Vehicle>> {
		return cowConnectivity.observeIsConnected().switchMap(Function {
			if (it) {
				// Subscribe to vehicle observable if connected
				observeVehicles(currentCityProvider)
			} else {
				// Otherwise, return empty vehicle list
				Observable.just(emptyList<Vehicle>())
			}
		})
	}

	private fun clearLocation() {
		switchLocation(null)
	}

	private fun switchLocation(newLocation: Location?) {
		// The equality check skips churn on a repeated location, and it makes clearLocation a
		// no-op when nothing is held.
		if (location == newLocation) return

		location?.let(cowVehicles::unsubscribeFrom)
		location = newLocation

		if (newLocation != null) {
			cowVehicles.subscribeTo(newLocation)
		}
	}
}

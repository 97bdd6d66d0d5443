/*
 * Publishes the zones of the current city as one shared stream. For each new location it reads the
 * stored list, then fetches from the zone API. The fetched list is saved before it is emitted. The
 * chain is built lazily through defer, so nothing is observed until the first subscriber arrives.
 */
package app.zones

import communication.net.withConnectivityTagSharedFlow
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import connectivity.NetworkConnectivityProvider
import app.location2.CurrentLocationSource
import javax.inject.Singleton
import model.Location
import rx.extensions.refCountWithBuffer
import rx.extensions.toMaybeValue
import zone.Zone
import zone.homearea.data.api.ZoneRepository

@Singleton
class ZoneListProvider(
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val zonesRepository: ZonesRepository,
    private val homeAreaApiClient: ZoneRepository,
    currentCity: CurrentLocationSource
) {

    // Cached zones of the current city first, then the freshly fetched ones
    private val zonesObservable = Observable.defer {
        // switchMap disposes the previous city's cache read and request as soon as a new location
        // arrives, so stale zones never follow a newer city.
        currentCity.observeNewLocation()
            .switchMap { location ->
                Maybe.concat(loadCachedZones(location.id), requestZones(location).toMaybe())
                    .toObservable()
            }.distinctUntilChanged()
    }.refCountWithBuffer()

    fun getZones(): Observable<List<Zone>> = zonesObservable

    private fun requestZones(location: Location): Single<List<Zone>> {
        // The list is emitted only after saveZones completes, so a failed save also fails this
        // request.
        return homeAreaApiClient.fetchZones(location.defaultLocationAlias)
            .withConnectivityTagSharedFlow("ZonesProvider", networkConnectivityProvider)
            .flatMap { zones ->
                zonesRepository.saveZones(location.id, zones)
                    .andThen(Single.just(zones))
            }
    }

    /**
     * Takes only the value stored at subscription time rather than following later saves.
     */
    private fun loadCachedZones(locationId: Long): Maybe<List<Zone>> {
        return zonesRepository.observeZones(locationId)
            .firstOrError()
            .toMaybeValue()
    }
}

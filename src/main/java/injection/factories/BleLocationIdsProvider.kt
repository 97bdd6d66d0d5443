/*
 * Maps each location list update to the set of ids of locations that support BLE communication for
 * HW43 vehicles.
 */
package injection.factories

import io.reactivex.rxjava3.core.Observable
import javax.inject.Provider
import app.location2.LocationListSource
import javax.inject.Singleton
import rx.extensions.replayLatest

@Singleton
class BleLocationIdsProvider(
    private val cities: Provider<LocationListSource>,
) {
    /**
     * distinctUntilChanged compares the whole set, so an update that changes other location data
     * emits nothing.
     */
    fun observeBleLocationIds(): Observable<Set<Long>> =
        cities.get().observe().map { locations ->
            locations.filter { it.isBleCommunicationSupportedForHW43Vehicles }.map { it.id }
                .toSet()
        }.distinctUntilChanged().replayLatest()
}

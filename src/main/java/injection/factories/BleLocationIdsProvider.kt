package injection.factories

import io.reactivex.rxjava3.core.Observable as o_2
import javax.inject.Provider as a_2
import app.location2.LocationListSource
import javax.inject.Singleton as b_2
import rx.extensions.replayLatest

@b_2
class BleLocationIdsProvider(
    private val cities: a_2<LocationListSource>,
) {
    /**
     * Only locations passing the HW43 BLE check contribute ids, and duplicates collapse into one
     * set.
     */
    fun observeBleLocationIds(): o_2<Set<Long>> =
        cities.get().observe().map { locations ->
            locations.filter { it.isBleCommunicationSupportedForHW43Vehicles }.map { it.id }
                .toSet()
        }.distinctUntilChanged().replayLatest()
}

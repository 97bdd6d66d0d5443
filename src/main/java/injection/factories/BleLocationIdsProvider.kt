package injection.factories

import fa.o_2
import app.inject.a_2
import app.location2.LocationListSource
import p8.b_2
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
        cities.get().observe().H0 { locations ->
            locations.filter { it.isBleCommunicationSupportedForHW43Vehicles() }.map { it.id }
                .toSet()
        }.L().replayLatest()
}

/*
 * A call to getClosestRentalStation combines the latest user location, the current city's
 * non-empty station list and the last city into a Triple. It then moves to the computation
 * scheduler, where NearestStationMapper picks the station. The consumed flag lives in this
 * singleton, so setConsumed affects every later subscriber.
 */
package feature.altavan.provider.domain

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import model.Location
import javax.inject.Singleton
import provider.stations.data.RentalStation
import rx.model.Optional
import rx.model.toOptional
import userLocation.UserLocationStreams
import app.location2.CurrentLocationSource
import geo.DistanceCalculator

/**
 * Emits the rental station of the current city that is closest to the user.
 * The emitted value is empty if the user location or the current city is missing.
 */
@Singleton
class ClosestRentalStationProvider(
    private val stationProvider: RentalStationProvider,
    private val accurateUserLocation: UserLocationStreams,
    private val currentCity: CurrentLocationSource,
    private val computationScheduler: Scheduler
) {
    /**
     * Because of defer, this is read when a subscription starts, so changing it leaves running
     * subscriptions untouched.
     */
    private var consumed: Boolean = false

    /**
     * Once consumed, emits a single empty value.
     * Otherwise emits the closest station whose location id matches the current city,
     * or empty if the user location or the current city is missing.
     */
    fun getClosestRentalStation(): Observable<Optional<RentalStation>> =
        Observable.defer {
            // combineLatest emits nothing until all three sources have emitted once, and it stays
            // silent while the city's station list is empty.
            when (consumed) {
                true -> Observable.just(Optional.empty())
                else -> Observable.combineLatest(
                    accurateUserLocation.optionalLatLngWithTimeout,
                    stationProvider.currentCityRentalStations.filter { it.isNotEmpty() },
                    currentCity.observeLastLocation(),
                    TripleCombiner
                ).observeOn(computationScheduler).map(NearestStationMapper)
            }
        }

    /**
     * Passing false lets later subscriptions search again.
     */
    fun setConsumed(consumed: Boolean = true) {
        this@ClosestRentalStationProvider.consumed = consumed
    }

    private object NearestStationMapper :
        Function<Triple<Optional<LatLng>, List<RentalStation>, Optional<Location>>, Optional<RentalStation>> {

        override fun apply(
            latLng: Triple<Optional<LatLng>, List<RentalStation>, Optional<Location>>
        ): Optional<RentalStation> =
            with(latLng) {
                // Destructuring unwraps each Optional, and a null in either one yields empty.
                val (ll) = first
                val (city) = third
                if (ll == null || city == null) {
                    Optional.empty()
                } else {
                    // Example: matching stations 3 km and 1 km away yield the 1 km one, and no
                    // match yields empty.
                    second.asSequence().filter { it.locationId == city.id }
                        .sortedWith(DistanceComparator(ll)).firstOrNull().toOptional()
                }
            }

        class DistanceComparator(private val origin: LatLng) : Comparator<RentalStation> {
            override fun compare(left: RentalStation, right: RentalStation): Int {
                // Both distances are recomputed on every comparison made by the sort.
                val distance = DistanceCalculator.distanceBetween(left.latLng, origin)
                val distance2 = DistanceCalculator.distanceBetween(right.latLng, origin)
                return compareValues(distance, distance2)
            }
        }
    }

    /**
     * Packs the three latest values into one argument for the mapper.
     */
    private object TripleCombiner : Function3<Optional<LatLng>,
            List<RentalStation>,
            Optional<Location>,
            Triple<Optional<LatLng>,
                    List<RentalStation>,
                    Optional<Location>
                    >
            > {
        override fun apply(
            t1: Optional<LatLng>,
            t2: List<RentalStation>,
            t3: Optional<Location>
        ): Triple<Optional<LatLng>, List<RentalStation>, Optional<Location>> = Triple(t1, t2, t3)
    }
}

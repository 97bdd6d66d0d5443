/*
 * Turns the last known location into the series and vehicle attributes that city offers, as a
 * CityFilters value. The location stream is subscribed only when filters is first subscribed,
 * because of defer, and the result goes through cacheLatest so that subscribers share it. Each
 * location is mapped by one shared LocationFilterMapper. An absent location gives an empty
 * CityFilters; otherwise series are ordered by priority and attributes are turned into a set.
 */
package filter.domain

import javax.inject.Singleton
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import model.Location
import rx.extensions.shareLatest as cacheLatest
import rx.model.Optional
import vehicle.BuildSeries

@Singleton
class CityFilterProvider(private val currentCityProvider: CurrentLocationSource) {

    val filters: Observable<CityFilters> = Observable.defer { createFilters() }.cacheLatest()

    private fun createFilters(): Observable<CityFilters> =
        Companion.createFilters(currentCityProvider.observeLastLocation())

    private class LocationFilterMapper : Function<Optional<Location>, CityFilters> {

        override fun apply(t: Optional<Location>): CityFilters {
            return toCityFilters(t)
        }

        private fun toCityFilters(optionalLocation: Optional<Location>): CityFilters {
            // The Optional is destructured to its value, which is null when no location is known.
            val (location) = optionalLocation
            return if (location == null) {
                CityFilters()
            } else {
                // Series are sorted by ascending priority and then collected into a set that keeps
                // that order and drops repeats; attributes are deduplicated the same way.
                CityFilters(
                    series = location.vehicleTypes.asSequence().sortedByPriority(),
                    attributes = location.vehicleAttrs.toSet()
                )

            }
        }

        companion object {
            val Instance = LocationFilterMapper()
        }
    }

    companion object {

        private fun Sequence<BuildSeries>.sortedByPriority(): Set<BuildSeries> {
            // This is a stable sort followed by toSet: priorities 3, 1, 2 come out as 1, 2, 3, and
            // equal priorities keep their input order.
            return sortedWith(SeriesPriorityComparator()).toSet()
        }

        fun createFilters(locationObservable: Observable<Optional<Location>>): Observable<CityFilters> {
            return locationObservable.map(LocationFilterMapper.Instance)
        }

        private class SeriesPriorityComparator : Comparator<BuildSeries> {

            override fun compare(o1: BuildSeries, o2: BuildSeries): Int {
                return compareValues(o1.priority, o2.priority)
            }
        }
    }
}

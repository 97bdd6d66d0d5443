/*
 * Publishes the filters currently in effect: the user's saved filters narrowed to those available
 * at the location. Both dependencies are Lazy and are resolved only when the stream is first
 * subscribed, because get is called inside defer. The combined stream is shared through
 * cacheLatest and is also served as the FilterSource through observe.
 */
package filter.domain

import javax.inject.Singleton
import dagger.Lazy
import app.config.FilterSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import rx.extensions.shareLatest as cacheLatest

@Singleton
class EnabledFiltersProvider(
    private val userSavedFiltersProvider: Lazy<UserSavedFiltersProvider>,
    private val availableFiltersProvider: Lazy<AvailableFiltersProvider>
) : FilterSource {

    val filters: Observable<VehicleFilters> = Observable.defer { createFilters() }.cacheLatest()

    override fun observe(): Observable<VehicleFilters> = filters

    private fun createFilters(): Observable<VehicleFilters> {
        // combineLatest emits only once both sources have emitted, then again on every change of
        // either; distinctUntilChanged keeps identical repeated saved filters from recomputing the
        // merge.
        return Observable.combineLatest(
            userSavedFiltersProvider.get().getFilters().toObservable().distinctUntilChanged(),
            availableFiltersProvider.get().getAvailableFilters(),
            FilterMerger.Instance
        )
    }

    private class FilterMerger : BiFunction<VehicleFilters, VehicleFilters, VehicleFilters> {

        override fun apply(t: VehicleFilters, u: VehicleFilters): VehicleFilters {
            return merge(t, u)
        }

        // Keeps only those of the user's filters that are available at the location.
        private fun merge(currentUserFilters: VehicleFilters, availableFiltersOnLocation: VehicleFilters): VehicleFilters {
            // Each intersect keeps the available set's order, so available series A, B, C with
            // saved C, A gives A, C. The fuel level is taken from the user's filters unchanged.
            return VehicleFilters(
                series = availableFiltersOnLocation.series.intersect(currentUserFilters.series),
                attributes = availableFiltersOnLocation.attributes.intersect(currentUserFilters.attributes),
                seatNumberAttributeFilter = availableFiltersOnLocation.seatNumberAttributeFilter.intersect(currentUserFilters.seatNumberAttributeFilter),
                engineTypeAttributeFilter = availableFiltersOnLocation.engineTypeAttributeFilter.intersect(currentUserFilters.engineTypeAttributeFilter),
                filterFuelLevel = currentUserFilters.filterFuelLevel
            )
        }

        companion object {
            val Instance = FilterMerger()
        }
    }
}

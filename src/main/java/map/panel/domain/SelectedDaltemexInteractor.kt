/*
 * Keeps the selected daltemex current and its vehicles ordered. Focus changes become an optional
 * selection, and updateSelectedItem matches it again against each list from the parkspots stream.
 * sortedDaltemexObservable then sorts the vehicles with a comparator rebuilt on each emission of
 * the enabled filters. A focus change to anything other than a daltemex selection gives an empty
 * Optional.
 */
package map.panel.domain

import app.config.FilterSource
import app.focus.FocusChangeInteractor
import app.daltemex.DaltemexVehicleCombiner
import io.reactivex.rxjava3.core.Observable
import filter.domain.VehicleFilters
import map.focus.FocusChange
import map.focus.DaltemexSelected
import map.panel.ui.daltemex.ui.remoteVehicleOrderComparator
import model.Daltemex
import model.Vehicle
import scopes.Injectable
import rx.model.Optional
import rx.model.toOptional

@Injectable
class SelectedDaltemexInteractor(
    private val focusChangeInteractor: FocusChangeInteractor,
    private val daltemexProvider: DaltemexVehicleCombiner,
    private val enabledFiltersProvider: FilterSource
) {
    companion object {
        /**
         * Matches by physical daltemex rather than equality, so a refreshed daltemex with changed
         * vehicles still counts as the same selection.
         */
        private fun samePhysicalDaltemex(): (Daltemex, Daltemex) -> Boolean {
            return { first, second ->
                first.samePhysicalDaltemex(second)
            }
        }

        /**
         * Nothing is emitted until the comparator stream has emitted. An empty Optional passes
         * through as empty, and a null vehicle list stays null.
         */
        fun sortedDaltemexObservable(
            daltemexObservable: Observable<Optional<Daltemex>>,
            comparatorObservable: Observable<Comparator<Vehicle>>
        ): Observable<Optional<Daltemex>> {
            // A filter change re-subscribes to the daltemex stream and re-sorts with the new
            // comparator.
            return comparatorObservable.switchMap { comparator ->
                daltemexObservable.map { (daltemex) ->
                    daltemex?.copy(vehicles = daltemex.vehicles?.sortedWith(comparator)).toOptional()
                }
            }
        }

        fun vehicleComparatorObservable(
            vehicleFilterSettingObservable: Observable<VehicleFilters>
        ): Observable<Comparator<Vehicle>> {
            // One comparator is built for each filter emission.
            return vehicleFilterSettingObservable.map { remoteVehicleOrderComparator(it) }
        }

        /**
         * @param comparingFunction - Function to determine if two items should be considered the same for matching
         */
        fun <T> updateSelectedItem(
            itemToUpdate: Observable<Optional<T>>,
            source: Observable<List<T>>,
            comparingFunction: (previousValue: T, currentValue: T) -> Boolean
        ): Observable<Optional<T>> {
            // switchMap drops the previous source subscription each time the selection changes. An
            // empty selection emits one empty value and never subscribes to the source. Otherwise
            // each list emission yields the first item that comparingFunction matches, with the
            // list item passed as the first argument. When nothing matches, the selection itself
            // is emitted.
            return itemToUpdate.switchMap { (selectedItem) ->
                if (selectedItem == null) {
                    return@switchMap Observable.just(Optional.empty<T>())
                }

                source.map { items ->
                    (items.firstOrNull { i ->
                        comparingFunction(i, selectedItem)
                    } ?: selectedItem).toOptional()
                }
            }
        }
    }

    private fun toDaltemexOptional(i: FocusChange): Optional<Daltemex> {
        return when (i) {
            is DaltemexSelected -> i.daltemex.toOptional()
            else -> Optional.empty()
        }
    }

    fun getSelectedDaltemex(): Observable<Optional<Daltemex>> {
        // Any focus change other than a daltemex selection clears the selection; repeats of the
        // same value are dropped.
        val daltemexObservable = focusChangeInteractor.getFocusChanges()
            .map { toDaltemexOptional(it) }
            .distinctUntilChanged()

        // This distinctUntilChanged compares by equality. A matched daltemex whose contents
        // changed still passes, while an unchanged one is dropped.
        val updatedSelectedDaltemexObservable =
            updateSelectedItem(daltemexObservable,
                daltemexProvider.parkspots,
                samePhysicalDaltemex())
                .distinctUntilChanged()

        return sortedDaltemexObservable(
            updatedSelectedDaltemexObservable,
            vehicleComparatorObservable(enabledFiltersProvider.observe())
        )
    }
}

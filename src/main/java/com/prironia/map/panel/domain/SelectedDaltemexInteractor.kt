/*
 * Turns focus changes into a stream of the currently selected daltemex, with its vehicles sorted.
 * A focus event becomes an optional daltemex. That value is then re-resolved against each provider
 * list and sorted by a comparator chosen from the filter settings and the remote-rank toggle. The
 * companion functions keep no state, and their switchMap calls restart the inner stream whenever
 * the outer value changes.
 */
package com.prironia.map.panel.domain

import sysalio.velbetia.sdk.featuretoggle.FeatureToggle
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.i40.Observable
import sysalio.velbetia.sdk.daltemex.DaltemexProvider
import sysalio.velbetia.sdk.vehiclefilter.EnabledFiltersProvider
import sysalio.velbetia.sdk.vehiclefilter.VehicleFilterSettings

import com.prironia.map.focus.FocusChange
import com.prironia.map.focus.DaltemexSelected
import com.prironia.map.panel.ui.daltemex.ui.localVehicleOrderComparator
import com.prironia.map.panel.ui.daltemex.ui.remoteVehicleOrderComparator
import com.prironia.model.Daltemex
import com.prironia.model.Vehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

class SelectedDaltemexInteractor(private val focusChangeInteractor: FocusChangeInteractor,
                                 private val daltemexProvider: DaltemexProvider,
                                 private val enabledFiltersProvider: EnabledFiltersProvider,
                                 private val featureToggle: FeatureToggle) {

    /**
     * Only a DaltemexSelected change yields a value; every other change type yields empty.
     */
    private fun daltemexFromChange(change: FocusChange): Optional<Daltemex> =
            if (change is DaltemexSelected) change.daltemex.toOptional() else Optional.empty()

    fun observeSelectedDaltemex(): Observable<Optional<Daltemex>> {
        // Any focus change other than a daltemex selection maps to empty, which clears the
        // selection.
        val focusedDaltemex = focusChangeInteractor.observeFocusChanges()
                .map(::daltemexFromChange)
                .distinctUntilChanged()

        // Focus events carry a snapshot of the daltemex; re-resolving it against every provider
        // emission keeps its data current while it stays selected. The match is by physical
        // identity, so a changed snapshot of the same spot still matches.
        val currentDaltemex = keepItemUpdatedFromSource(focusedDaltemex, daltemexProvider.observeDaltemex(), getSamePhysicalComparator())
                .distinctUntilChanged()

        // Sorting comes after re-resolution, so each refreshed copy from the provider is sorted
        // with the comparator in effect.
        return sortDaltemexByComparator(currentDaltemex,
                buildVehicleComparator(enabledFiltersProvider.observe(), featureToggle.observeRemoteRankEnabled()))
    }

    companion object {
        /**
         * A new comparator resubscribes to daltemexObservable, so nothing sorted with the old
         * comparator is emitted afterwards.
         */
        fun sortDaltemexByComparator(daltemexObservable: Observable<Optional<Daltemex>>,
                                     comparatorObservable: Observable<Comparator<Vehicle>>): Observable<Optional<Daltemex>> =
                comparatorObservable.switchMap { comparator ->
                    daltemexObservable.map { optional ->
                        val (daltemex) = optional
                        // Empty stays empty and a null vehicle list stays null; otherwise a copy
                        // holding the sorted vehicles is emitted.
                        daltemex?.copy(vehicles = daltemex.vehicles?.sortedWith(comparator)).toOptional()
                    }
                }

        fun buildVehicleComparator(vehicleFilterSettingObservable: Observable<VehicleFilterSettings>,
                                   remoteRankEnabledObservable: Observable<Boolean>): Observable<Comparator<Vehicle>> =
                remoteRankEnabledObservable.switchMap { featureToggleEnabled ->
                    vehicleFilterSettingObservable.map<Comparator<Vehicle>> {
                        // When the toggle is true the remote order is used, when false the local
                        // order, each built from the latest filter settings.
                        if (featureToggleEnabled) remoteVehicleOrderComparator(it) else localVehicleOrderComparator(it)
                    }
                }

        // Replaces the current item with its matching counterpart from the latest source list, if there is one.
        fun <T> keepItemUpdatedFromSource(itemToUpdate: Observable<Optional<T>>,
                                          source: Observable<List<T>>,
                                          comparingFunction: (a: T, b: T) -> Boolean): Observable<Optional<T>> =
                itemToUpdate.switchMap { optional ->
                    val (item) = optional
                    if (item == null) {
                        // An empty selection emits a single empty value and never subscribes to
                        // source, so later provider lists cannot bring back a cleared selection.
                        Observable.just<Optional<T>>(Optional.empty())
                    } else {
                        // If no entry matches, the selected snapshot is kept. With item A and a
                        // list [A', B], A' is emitted; with a list [B], A itself is emitted.
                        source.map { items ->
                            (items.firstOrNull { comparingFunction(it, item) } ?: item).toOptional()
                        }
                    }
                }

        /**
         * Uses Daltemex.samePhysicalDaltemex as the matching predicate for
         * keepItemUpdatedFromSource.
         */
        private fun getSamePhysicalComparator(): (a: Daltemex, b: Daltemex) -> Boolean = Daltemex::samePhysicalDaltemex
    }
}

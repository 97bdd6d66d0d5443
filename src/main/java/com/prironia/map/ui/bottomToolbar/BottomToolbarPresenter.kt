/*
 * Builds the bottom toolbar's state from map zoom, the offline rented vehicle, the current
 * location and the enabled filters, and pushes it to a view between onStart and dispose. Zoom
 * chooses between ZoomedOut and ZoomedIn, and the rental's hardware version sets the HW42 flag in
 * both. When zoomed in, a known location shows the filters, which are marked active when any
 * filter is enabled. Work moves to ioThread, repeated states are dropped, and updates reach the
 * view on mainThread.
 */
package com.prironia.map.ui.bottomToolbar

import sysalio.velbetia.sdk.bottomtoolbar.BottomToolbarState
import sysalio.velbetia.sdk.bottomtoolbar.FiltersState
import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.filters.EnabledFiltersProvider
import sysalio.velbetia.sdk.mapviewport.MapViewPortModel
import sysalio.velbetia.sdk.offline.OfflineRentedVehicleRepository
import sysalio.velbetia.sdk.reactivex.Observable
import sysalio.velbetia.sdk.reactivex.Scheduler
import sysalio.velbetia.sdk.view.StateObserver
import com.prironia.model.Location
import com.prironia.rx.observers.strictSubscribe
import com.prironia.vehicle.HardwareVersion

class BottomToolbarPresenter(
    private val currentCityProvider: CurrentCityProvider,
    private val mapViewPortModel: MapViewPortModel,
    private val enabledFiltersProvider: EnabledFiltersProvider,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val ioThread: Scheduler,
    private val mainThread: Scheduler
) {

    /**
     * Assigned only in onStart, so dispose depends on onStart having run first.
     */
    private lateinit var disposable: Disposable

    // Filters are only shown while a location is known.
    private val shouldShowFilters: Observable<Boolean> =
        Observable.defer {
            // Any non-null location maps to true; distinctUntilChanged stops repeated values from
            // restarting the filter stream that is switchMapped below.
            currentCityProvider
                .observeLocation()
                .map { optional ->
                    checkLocation(optional.value as Location?)
                }
                .distinctUntilChanged()
        }

    // The vehicle list is available once the map is zoomed in beyond level 11.
    private val canShowVehicleList: Observable<Boolean> =
        Observable.defer {
            // This emits on every viewport change, not only when the result flips, and each
            // emission makes the outer switchMap in onStart resubscribe its inner streams. Zoom 11
            // itself counts as zoomed out, while 11.5 gives true.
            mapViewPortModel.observeViewPort().map { viewPort ->
                viewPort.zoom > 11f
            }
        }

    private fun enabledFiltersState(inHW42rental: Boolean): Observable<BottomToolbarState.ZoomedIn> =
        enabledFiltersProvider
            .filters
            .map { selectedFilters ->
                val selectionState = FiltersState.Shown(!selectedFilters.isEmpty())
                BottomToolbarState.ZoomedIn(selectionState, inHW42rental)
            }

    fun onStart(view: StateObserver<in BottomToolbarState>) {

        // Each switchMap drops its previous inner stream when a new outer value arrives, so the
        // latest zoom, rental and location decide the state. A missing rental gives a false HW42
        // flag. For example, zoom 12 with an HW42 rental, a known location and two filters gives
        // ZoomedIn(Shown(true), true), and zoom 10 gives ZoomedOut(true).
        val newState =
            canShowVehicleList
                .observeOn(ioThread)
                .switchMap { canShowVehicleList ->
                    offlineRentedVehicleRepository.observableGet()
                        .map { it.value?.hardwareVersion == HardwareVersion.HW42 }
                        .switchMap { inHW42rental ->
                            if (canShowVehicleList) {
                                shouldShowFilters.switchMap {
                                    if (it) {
                                        enabledFiltersState(inHW42rental)
                                    } else {
                                        Observable.just(BottomToolbarState.ZoomedIn(FiltersState.Hidden, inHW42rental))
                                    }
                                }
                            } else {
                                Observable.just(BottomToolbarState.ZoomedOut(inHW42rental))
                            }
                        }
                }
                .distinctUntilChanged() // Do not react to multiple same state's events
                .observeOn(mainThread) // Do the view modifications on main thread again.

        // Each state that survives distinctUntilChanged is handed to the view after the switch to
        // mainThread.
        disposable = newState.strictSubscribe { view.updateState(it) }
    }

    fun dispose() {
        disposable.dispose()
    }

    companion object {
        /**
         * True for any non-null location.
         */
        private fun checkLocation(location: Location?): Boolean = when (location) {
            null -> false
            else -> true
        }
    }
}

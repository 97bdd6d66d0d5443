/*
 * Forwards map taps to an interactor and, while started, turns its location-selected events into
 * navigation dialog prompts on the view. onStart subscribes with delivery on the main-thread
 * scheduler, and onStop disposes that subscription, so the two must alternate.
 */
package com.prironia.map.ui

import android.annotation.SuppressLint
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.lifecycle.Presenter
import sysalio.velbetia.sdk.lifecycle.PresenterView
import sysalio.velbetia.sdk.mapclick.MapClickInteractor
import sysalio.velbetia.sdk.reactivex.Scheduler
import com.prironia.maps.model.LatLng
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.search.SearchResult

class MapClickPresenter(
        private val mapClickInteractor: MapClickInteractor,
        private val mainThreadScheduler: Scheduler) : Presenter<MapClickPresenter.MapClickView> {

    private lateinit var disposable: Disposable

    interface MapClickView : PresenterView {
        fun promptWithNavigationDialog(latLng: LatLng, searchResult: SearchResult, showMarker: Boolean = true)
    }

    /**
     * A second start without a stop in between is rejected, while a subscription disposed by an
     * earlier stop lets the presenter start again.
     */
    override fun onStart(view: MapClickView) {
        if (this::disposable.isInitialized && !disposable.isDisposed) {
            throw IllegalStateException(
                    "View lifecycle is broken. Cannot start the presenter again, if it wasn't stopped.")
        }

        // Only LocationSelected events are handled, and the prompt relies on the default
        // showMarker of true.
        disposable = mapClickInteractor.mapClickEvents()
                .observeOn(mainThreadScheduler)
                .subscribeObservableStrictly { event ->
                    when (event) {
                        is MapClickInteractor.MapClickEvent.LocationSelected -> view.promptWithNavigationDialog(event.latLng, event.searchResult)
                    }
                }
    }

    /**
     * Requires an earlier onStart, because disposable is lateinit and unset until then.
     */
    override fun onStop() {
        disposable.dispose()
    }

    @SuppressLint("MissingDoc")
    fun onMapClick(latLng: LatLng) {
        mapClickInteractor.handleMapClick(latLng)
    }
}

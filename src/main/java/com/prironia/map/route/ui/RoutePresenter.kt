/*
 * Maps the interactor's stream of optional overview polylines to route view states and pushes them
 * to the view on the main-thread scheduler between onStart and onStop. onStart must run before
 * onStop, because the lateinit subscription is only assigned there and reading it earlier throws.
 */
package com.prironia.map.route.ui

import sysalio.velbetia.sdk.presentation.StatefulView
import sysalio.velbetia.sdk.route.RouteViewState

import com.prironia.geocoder.LatLng
import com.prironia.map.route.domain.DisplayedRouteInteractor
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeObservableStrictly

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

internal class RoutePresenter(
    private val displayedRouteInteractor: DisplayedRouteInteractor,
    private val mainThread: Scheduler
) {
    private lateinit var disposable: Disposable

    /**
     * An empty Optional becomes Hidden and a present list of points becomes Displayed, so a
     * missing polyline hides the route.
     */
    private fun toViewState(nullablePolyline: Optional<List<LatLng>?>): RouteViewState {
        val polyline = nullablePolyline.value
        return if (polyline == null) RouteViewState.Hidden else RouteViewState.Displayed(polyline)
    }

    fun onStart(view: StatefulView<in RouteViewState>) {
        disposable = displayedRouteInteractor.observeOverviewPolyline()
            .map { toViewState(it) }
            .observeOn(mainThread)
            .subscribeObservableStrictly { view.updateState(it) }
    }

    fun onStop() {
        disposable.dispose()
    }
}

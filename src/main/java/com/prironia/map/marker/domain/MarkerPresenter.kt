package com.prironia.map.marker.domain

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.map.MapModel
import sysalio.velbetia.sdk.marker.MarkerComposer
import sysalio.velbetia.sdk.marker.MarkerInteractor
import sysalio.velbetia.sdk.marker.MarkerView
import sysalio.velbetia.sdk.presenter.Presenter
import sysalio.velbetia.sdk.y40.c

import com.prironia.rx.observers.subscribeObservableStrictly

class MarkerPresenter<T, Composer : MarkerComposer<T>, Resources>(
    private val markerInteractor: MarkerInteractor<T, Composer, Resources>,
    private val mapModel: MapModel,
    private val mainThread: u
) : Presenter<MarkerView<T>> {

    /**
     * Set in onStart, so onStop before any onStart throws.
     */
    private lateinit var disposable: b

    override fun onStart(view: MarkerView<T>) {
        // Each marker update is delivered to the view together with the map.
        disposable = c.a_5.a(markerInteractor.markerUpdates(), mapModel.singleMap().Z())
            .M0(mainThread)
            .subscribeObservableStrictly { (markerUpdate, map) ->
                view.updateMarkers(markerUpdate, map)
            }
    }

    override fun onStop() {
        // Ends the subscription from the latest onStart, so view updates stop until the next
        // start.
        disposable.dispose()
    }
}

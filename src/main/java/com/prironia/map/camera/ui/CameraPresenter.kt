/*
 * Turns the camera actions published by the interactor into camera states and delivers them to a
 * view on the main-thread scheduler. Between onStart and stop a single subscription is held in
 * disposable, and stop ends it before saving the last camera position; updateBounds and refresh
 * pass straight through to the interactor.
 */
package com.prironia.map.camera.ui

import sysalio.velbetia.sdk.camera.CameraAction
import sysalio.velbetia.sdk.camera.CameraInteractor
import sysalio.velbetia.sdk.camera.LastCameraPositionInteractor
import sysalio.velbetia.sdk.camerastate.CameraState
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.reactive.Scheduler

import com.prironia.maps.model.LatLngBounds
import com.prironia.rx.observers.subscribeObservableStrictly

class CameraPresenter(
    private val cameraInteractor: CameraInteractor,
    private val lastCameraPositionInteractor: LastCameraPositionInteractor,
    private val mainThread: Scheduler
) {

    /**
     * Set only by onStart, so calling stop before any onStart throws because the lateinit field is
     * still unset.
     */
    private lateinit var disposable: Disposable

    fun onStart(view: StateReceiver<CameraState>) {
        // Each camera action of the interactor becomes a state for the view
        disposable = cameraInteractor.cameraActions()
            .map {
                // This when has no else branch, so each new CameraAction subtype needs its own
                // CameraState mapping here before the code compiles.
                when (it) {
                    is CameraAction.Move -> CameraState.Move(it.target, it.animated)
                    is CameraAction.Zoom -> CameraState.Zoom(it.target, it.animated)
                    is CameraAction.ZoomWithPadding -> CameraState.ZoomWithPadding(it.target, it.animated, it.padding)
                }
            }
            .observeOn(mainThread)
            .subscribeObservableStrictly {
                view.updateState(it)
            }
    }

    fun stop() {
        // Disposing first means no further state reaches the view while the position is being
        // saved.
        disposable.dispose()
        lastCameraPositionInteractor.save()
    }

    fun updateBounds(latLngBounds: LatLngBounds) {
        cameraInteractor.updateBounds(latLngBounds)
    }

    fun refresh() {
        cameraInteractor.refresh()
    }
}

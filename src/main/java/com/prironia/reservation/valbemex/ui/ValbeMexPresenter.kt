/*
 * Forwards the interactor's state stream to a view: between onStart and onStop, each emitted state
 * is delivered to the view on the scheduler passed in as mainThread.
 */
package com.prironia.reservation.valbemex.ui

import sysalio.velbetia.sdk.interactors.ValbeMexInteractor
import sysalio.velbetia.sdk.views.ValbeMexView
import sysalio.velbetia.sdk.rxcore.Scheduler
import sysalio.velbetia.sdk.rxdisposables.Disposable

import com.prironia.rx.observers.subscribeStrict

class ValbeMexPresenter(
    private val interactor: ValbeMexInteractor,
    private val mainThread: Scheduler
) {
    /**
     * Set only in onStart; calling onStop before onStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: Disposable

    fun onStart(view: ValbeMexView<in ValbeMexInteractor.State>) {
        disposable = interactor.observeState
            .observeOn(mainThread)
            .subscribeStrict { state ->
                view.updateState(state)
            }

    }

    fun onStop() {
        disposable.dispose()
    }

}

/*
 * Forwards the interactor's should-show-how-to stream to the view on the given scheduler, from
 * onStart until unsubscribe.
 */
package com.prironia.trip.stopover

import sysalio.velbetia.sdk.stopover.StopoverDeeplinkDialogInteractor
import sysalio.velbetia.sdk.stopover.StopoverDeeplinkDialogView
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

import com.prironia.rx.observers.subscribeObservableStrictly

class StopoverDeeplinkDialogPresenter(
    private val interactor: StopoverDeeplinkDialogInteractor,
    private val scheduler: Scheduler
) {

    /**
     * Set only in onStart, so unsubscribe before onStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: Disposable

    /**
     * Only notifies the interactor; the view subscription stays active until unsubscribe.
     */
    fun onStop() {
        interactor.onStop()
    }

    fun onStart(view: StopoverDeeplinkDialogView) {
        disposable = interactor.observeShouldShowHowTo()
            .observeOn(scheduler)
            .subscribeObservableStrictly {
                view.showHowTo(it)
            }
    }

    fun unsubscribe() {
        disposable.dispose()
    }
}

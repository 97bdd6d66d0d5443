package com.prironia.framework

import sysalio.velbetia.sdk.core.Observable
import sysalio.velbetia.sdk.core.Scheduler
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.view.BaseStateView
import com.prironia.rx.observers.subscribeObservableStrictly

/**
 * Subscribes to [stateObservable] shuttling state updates to the [BaseStateView] supplied in [onStart].
 * @see BaseStateView
 */
open class BaseSimpleStartStopPresenter<in State, Data>(
    private val stateObservable: Observable<State>,
    private val scheduler: Scheduler,
    private val delayErrors: Boolean = false,
    private val viewMapper: (State) -> Data) {

    /**
     * Set on the first onStart; stop before any onStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: Disposable

    /**
     * Subscribes to the [stateObservable] until [stop] is called.
     * Uses the received state as data for the [BaseStateView], after applying [viewMapper]
     */
    open fun onStart(view: BaseStateView<Data>) {
        // A fresh presenter or one whose subscription was disposed may start; a second onStart
        // without stop fails with IllegalStateException.
        check(!this::disposable.isInitialized || disposable.isDisposed, {
            "View lifecycle is broken. Cannot start the presenter again, if it wasn't stopped."
        })
        // Mapping runs after observeOn, so viewMapper and updateState both execute on the given
        // scheduler.
        disposable = stateObservable
            .observeOn(scheduler)
            .map { viewMapper(it) }
            .subscribeObservableStrictly(delayErrors = delayErrors) { data ->
                view.updateState(data)
            }
    }

    /**
     * Signals the end of processing for the view lifecycle, terminating the subscription to [stateObservable]
     * The presenter can be started and stopped multiple times, but cannot be started twice in a row.
     */
    open fun stop() {
        // Disposing twice is harmless, so repeated stop calls are allowed.
        disposable.dispose()
    }
}

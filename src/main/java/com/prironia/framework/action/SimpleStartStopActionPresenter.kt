/*
 * Binds a view to two streams, states and actions, each observed on the given scheduler, with both
 * subscriptions kept in one composite. Calls must alternate: onStart, then unbind, then onStart
 * again.
 */
package com.prironia.framework.action

import sysalio.velbetia.sdk.actionview.BaseActionStateView
import sysalio.velbetia.sdk.core.Observable
import sysalio.velbetia.sdk.core.Scheduler
import sysalio.velbetia.sdk.disposables.CompositeDisposable
import com.prironia.rx.observers.subscribeObservableStrictly

/**
 * Subscribes to [stateObservable] and [actionsObservable] shuttling updates to the
 * [BaseActionStateView] supplied in [onStart].
 * @see BaseActionStateView
 */
open class SimpleStartStopActionPresenter<State, in Action: Any>(
    private val stateObservable: Observable<State>,
    private val actionsObservable: Observable<Action>,
    private val scheduler: Scheduler,
    private val delayErrors: Boolean = false
) {

    /**
     * Its size doubles as the started flag, and zero means no live binding.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    open fun onStart(view: BaseActionStateView<State, Action>) {
        // Throws IllegalStateException when onStart follows onStart without an unbind between
        // them.
        check(subscriptions.size() == 0, {
            "View lifecycle is broken. Cannot start the presenter again, if it wasn't stopped."
        })
        // Only the state subscription gets delayErrors, and the action subscription uses the
        // helper's default.
        subscriptions.addAll(
            *arrayOf(
                stateObservable
                    .observeOn(scheduler)
                    .subscribeObservableStrictly(delayErrors = delayErrors) { state ->
                        view.updateState(state)
                    },

                actionsObservable
                    .observeOn(scheduler)
                    .subscribeObservableStrictly { action ->
                        view.executeAction(action)
                    }
            )
        )
    }

    open fun unbind() {
        // Empties the composite so the size check in onStart passes next time.
        subscriptions.clear()
    }
}

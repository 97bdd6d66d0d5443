/*
 * Binds a view to two streams, sending each state to updateState and each action to executeAction
 * on the given scheduler. Calls must alternate start, stop, start, because the shared
 * subscriptions container is what marks the view as bound.
 */
package framework.action

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import rx.observers.subscribeStrictly

/**
 * A presenter for simple start/stop lifecycle flow.
 */
open class SimpleStartStopActionPresenter<S : Any, A : Any>(
    private val stateObservable: Observable<S>,
    private val actionsObservable: Observable<A>,
    private val scheduler: Scheduler,
    private val allowCompletion: Boolean = false,
) {
    private val subscriptions = CompositeDisposable()

    open fun start(view: PresenterView<S, A>) {
        // A non-empty container means start ran without a matching stop.
        if (subscriptions.size() != 0) {
            error("View lifecycle is broken. Cannot start the presenter again, if it wasn't stopped.")
        }
        val stateSubscription = stateObservable
            .observeOn(scheduler)
            .subscribeStrictly(
                allowCompletion = allowCompletion,
                onNext = view::updateState,
            )

        val actionsSubscription = actionsObservable.observeOn(scheduler).subscribeStrictly(
            onNext = view::executeAction,
        )
        subscriptions.addAll(stateSubscription, actionsSubscription)
    }

    open fun stop() {
        // Clear, unlike dispose, leaves the container reusable so start can run again.
        subscriptions.clear()
    }
}

/*
 * Binds a state stream to a StateView between onStart and onStop. onStart subscribes, optionally
 * drops consecutive equal states, observes on the given scheduler and passes each state to
 * updateState. onStop disposes that subscription.
 */
package framework

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import rx.observers.subscribeStrictly

/**
 * Simple presenter implementation for state-view.
 */
open class SimpleStartStopPresenter<State>(

        private val stateObservable: Observable<State>,
        private val scheduler: Scheduler,
        private val allowCompletion: Boolean = false,
        // an equal state emitted again is not rendered again
        private val filterDuplicates: Boolean = false

) {

    /**
     * Declared lateinit, so calling onStop before any onStart throws, because the property is
     * still uninitialized.
     */
    private lateinit var disposable: Disposable

    open fun onStart(view: StateView<State>) {
        // Restarting is allowed after an earlier subscription was disposed. Only a start while the
        // subscription is still live is rejected.
        if (this::disposable.isInitialized && !disposable.isDisposed) {
            throw IllegalStateException("View lifecycle is broken. Cannot start the presenter again, if it wasn't stopped.")
        }
        disposable = (if (filterDuplicates) stateObservable.distinctUntilChanged() else stateObservable)
                .observeOn(scheduler)
                .subscribeStrictly(
                        allowCompletion = allowCompletion,
                        onNext = { view.updateState(it) }
                )
    }

    open fun onStop() {
        disposable.dispose()
    }

}

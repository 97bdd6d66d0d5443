package rx.operators2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Calls an action after the upstream Observable calls {@code Observer#onSubscribe(Disposable)}.
 */
class ObservableDoOnSubscribe<T>(private val upstream: Observable<T>, private val doAfterSubscription: () -> Unit) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        // Subscribes first so the observer has its Disposable before the action runs.
        upstream.subscribe(observer)

        try {
            doAfterSubscription()
        } catch (ex: Exception) {
            // Errors from the action go to the observer, possibly alongside upstream events
            // already sent.
            observer.onError(ex)
        }
    }
}

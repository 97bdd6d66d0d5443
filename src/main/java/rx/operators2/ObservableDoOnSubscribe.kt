package rx.operators2

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Observer as u_2

/**
 * Calls an action after the upstream Observable calls {@code Observer#onSubscribe(Disposable)}.
 */
class ObservableDoOnSubscribe<T>(private val upstream: o_2<T>, private val doAfterSubscription: () -> Unit) : o_2<T>() {
    override fun subscribeActual(observer: u_2<in T>) {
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

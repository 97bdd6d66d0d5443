package rx.operators2

import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.CompletableObserver as c_2

/**
 * Calls an action after the upstream Completable calls {@code Observer#onSubscribe(Disposable)}.
 */
class CompletableDoOnSubscribe(private val upstream: a_2, private val doAfterSubscription: () -> Unit) : a_2() {
    /**
     * Subscribes upstream first, so the action runs after onSubscribe has reached the observer.
     */
    override fun subscribeActual(observer: c_2) {
        upstream.subscribe(observer)

        try {
            doAfterSubscription()
        } catch (ex: Exception) {
            // A throwing action is reported as an error after the upstream subscription is already
            // active.
            observer.onError(ex)
        }
    }
}

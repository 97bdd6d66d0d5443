package rx.operators2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver

/**
 * Calls an action after the upstream Completable calls {@code Observer#onSubscribe(Disposable)}.
 */
class CompletableDoOnSubscribe(private val upstream: Completable, private val doAfterSubscription: () -> Unit) : Completable() {
    /**
     * Subscribes upstream first, so the action runs after onSubscribe has reached the observer.
     */
    override fun subscribeActual(observer: CompletableObserver) {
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

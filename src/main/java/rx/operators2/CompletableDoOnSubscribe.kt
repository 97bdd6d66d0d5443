package rx.operators2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Calls an action after the upstream Completable calls {@code Observer#onSubscribe(Disposable)}.
 */
class CompletableDoOnSubscribe(private val upstream: Completable, private val doAfterSubscription: () -> Unit) : Completable() {
    /**
     * Subscribes upstream first, so the action runs after onSubscribe has reached the observer.
     */
    override fun subscribeActual(observer: CompletableObserver) {
        var upstreamDisposable: Disposable? = null
        var terminated = false
        upstream.doOnSubscribe { upstreamDisposable = it }.doOnEvent { terminated = true }.subscribe(observer)

        try {
            doAfterSubscription()
        } catch (ex: Exception) {
            // A throwing action disposes the upstream subscription and is reported as an error,
            // unless the upstream has already terminated the observer.
            upstreamDisposable?.dispose()
            if (terminated) RxJavaPlugins.onError(ex) else observer.onError(ex)
        }
    }
}

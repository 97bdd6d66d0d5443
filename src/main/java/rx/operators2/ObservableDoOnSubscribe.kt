package rx.operators2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Calls an action after the upstream Observable calls {@code Observer#onSubscribe(Disposable)}.
 */
class ObservableDoOnSubscribe<T>(private val upstream: Observable<T>, private val doAfterSubscription: () -> Unit) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        // Subscribes first so the observer has its Disposable before the action runs.
        var upstreamDisposable: Disposable? = null
        var terminated = false
        upstream.doOnSubscribe { upstreamDisposable = it }.doOnTerminate { terminated = true }.subscribe(observer)

        try {
            doAfterSubscription()
        } catch (ex: Exception) {
            // Errors from the action dispose the upstream subscription and go to the observer,
            // unless the upstream has already terminated it.
            upstreamDisposable?.dispose()
            if (terminated) RxJavaPlugins.onError(ex) else observer.onError(ex)
        }
    }
}

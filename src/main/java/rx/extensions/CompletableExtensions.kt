package rx.extensions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.operators2.CompletableDoOnSubscribe

/**
 * Wraps this completable together with [action] in a [CompletableDoOnSubscribe].
 */
fun Completable.doOnComplete(action: () -> Unit): Completable {
    // The action is handed to CompletableDoOnSubscribe; its timing depends on that operator, not
    // on the name doOnComplete.
    return io.reactivex.rxjava3.plugins.RxJavaPlugins.onAssembly(CompletableDoOnSubscribe(this, action))
}

/**
 * Runs this completable once on subscription and again on every emission of [signal], emitting
 * [Unit] each time it completes. A new emission of [signal] cancels a run that is still pending.
 */
fun <T : Any> Completable.andThenOnSignal(signal: Observable<T>): Observable<Unit> {
    // Signal values are mapped to Unit, and a leading Unit starts the first run before any signal
    // arrives; switchMap then drops a pending run when the next signal comes.
    return signal.map { }
        .startWithItem(Unit)
        .switchMap { andThenItem(Unit) }
}

/**
 * Emits [item] after this completable completes.
 */
fun <T : Any> Completable.andThenItem(item: T): Observable<T> {
    // The item is emitted only after completion; if this completable errors, the item is never
    // emitted.
    return andThen(Observable.just(item))
}

/**
 * After this completable completes, emits a single whose item is the result of the [item]
 * invocation.
 */
fun <T> Completable.andThenSingleLazy(item: () -> T): Single<T> {
    // item() runs after completion, so its side effects are ordered after this completable.
    return andThen(Single.defer {
        Single.just(item())
    })
}

/**
 * After this completable completes, subscribes to the completable created by [completable].
 */
fun Completable.andThenCompletableLazy(completable: () -> Completable): Completable {
    // The factory is invoked only on completion, never if this completable errors.
    return andThen(Completable.defer {
        completable()
    })
}

/**
 * After this completable completes, subscribes to the maybe created by [maybe].
 */
fun <T> Completable.andThenMaybeLazy(maybe: () -> Maybe<T>): Maybe<T> {
    return andThen(Maybe.defer(maybe))
}

/**
 * After this completable completes, subscribes to the observable created by [observable].
 */
fun <T> Completable.andThenObservableLazy(observable: () -> Observable<T>): Observable<T> {
    // Deferred so the observable is created only once this completable has completed.
    return andThen(Observable.defer {
        observable()
    })
}

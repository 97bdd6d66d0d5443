package rx.extensions

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.model.Optional
import storage.BaseStorage

/**
 * An empty Optional completes without a value.
 */
fun <T> Single<Optional<T>>.toMaybeValue(): Maybe<T> {
    return filter { it.isNotEmpty }.map { it.value as T }
}

/**
 * A new signal drops any pending result and resubscribes the Single.
 */
fun <T> Single<T>.switchMapSingle2(signal: Observable<Unit>): Observable<T> {
    return signal.startWithItem(Unit).switchMapSingle { this }
}

fun <T> Single<T>.prependItem(item: T): Observable<T> {
    return toObservable().startWithItem(item)
}

/**
 * The value kept in [storage], while one is kept, then this single's value, which is kept in its
 * place (the payment profiles).
 */
fun <T : Any> Single<T>.cache(storage: BaseStorage<T>): Observable<T> =
    Observable.concat(
        storage.observableGet().firstElement().flatMap { (kept) -> if (kept != null) Maybe.just(kept) else Maybe.empty() }.toObservable(),
        doOnSuccess { storage.put(it) }.toObservable(),
    )

/**
 * The Single's result at once and anew on each [signal].
 */
fun <T : Any> Single<T>.refreshOn(signal: Observable<Unit>): Observable<T> = switchMapSingle2(signal)

package rx.extensions

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable as Observable2
import io.reactivex.rxjava3.core.Single
import rx.model.Optional

/**
 * An empty Optional completes without a value.
 */
fun <T> Single<Optional<T>>.toMaybeValue(): Maybe<T> {
    return filter { it.isNotEmpty }.map { it.value as T }
}

/**
 * A new signal drops any pending result and resubscribes the Single.
 */
fun <T> Single<T>.switchMapSingle2(signal: Observable2<Unit>): Observable2<T> {
    return signal.startWithItem(Unit).switchMapSingle { this }
}

fun <T> Single<T>.prependItem(item: T): Observable2<T> {
    return toObservable().startWithItem(item)
}

/**
 * The Single's result at once and anew on each [signal].
 */
fun <T : Any> Single<T>.refreshOn(signal: Observable2<Unit>): Observable2<T> = switchMapSingle2(signal)

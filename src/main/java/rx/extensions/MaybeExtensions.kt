package rx.extensions

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Maybes

/**
 * Wraps [item] in a maybe, or returns an empty one if [item] is null.
 */
fun <T> Maybes.toMaybe(item: T?): Maybe<T> {
    // A null item yields an empty maybe instead of an error.
    return item?.let { Maybe.just(it) } ?: Maybe.empty()
}

/**
 * Returns a single that takes the value from the upstream if present, otherwise invokes
 * the lazy function and takes its value.
 */
fun <T> Maybe<T>.defaultIfEmptyLazy(defaultItem: () -> T): Single<T> {
    return this.switchIfEmptyLazySingle {
        // defaultItem is called at subscription time and only when the upstream completes empty.
        Single.just(defaultItem())
    }
}

/**
 * Ensures that the callback is only invoked if the upstream is empty.
 */
fun <T> Maybe<T>.switchIfEmptyLazy(lazyMaybe: () -> Maybe<T>): Maybe<T> {
    // Deferring means lazyMaybe is not invoked at assembly time, only if the upstream turns out
    // empty.
    return this.switchIfEmpty(Maybe.defer {
        lazyMaybe()
    })
}

/**
 * Switches to the single created by [lazySingle], which is only invoked if the upstream is empty.
 */
fun <T> Maybe<T>.switchIfEmptyLazySingle(lazySingle: () -> Single<T>): Single<T> {
    // Deferred for the same reason, so the single is built only on an empty upstream.
    return this.switchIfEmpty(Single.defer {
        lazySingle()
    })
}

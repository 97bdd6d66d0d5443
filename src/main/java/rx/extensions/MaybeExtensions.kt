package rx.extensions

import io.reactivex.rxjava3.core.Maybe as j_2
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.kotlin.Maybes as b_2

/**
 * Wraps [item] in a maybe, or returns an empty one if [item] is null.
 */
fun <T> b_2.toMaybe(item: T?): j_2<T> {
    // A null item yields an empty maybe instead of an error.
    return item?.let { j_2.just(it) } ?: j_2.empty()
}

/**
 * Returns a single that takes the value from the upstream if present, otherwise invokes
 * the lazy function and takes its value.
 */
fun <T> j_2<T>.defaultIfEmptyLazy(defaultItem: () -> T): w_2<T> {
    return this.switchIfEmptyLazySingle {
        // defaultItem is called at subscription time and only when the upstream completes empty.
        w_2.just(defaultItem())
    }
}

/**
 * Ensures that the callback is only invoked if the upstream is empty.
 */
fun <T> j_2<T>.switchIfEmptyLazy(lazyMaybe: () -> j_2<T>): j_2<T> {
    // Deferring means lazyMaybe is not invoked at assembly time, only if the upstream turns out
    // empty.
    return this.switchIfEmpty(j_2.defer {
        lazyMaybe()
    })
}

/**
 * Switches to the single created by [lazySingle], which is only invoked if the upstream is empty.
 */
fun <T> j_2<T>.switchIfEmptyLazySingle(lazySingle: () -> w_2<T>): w_2<T> {
    // Deferred for the same reason, so the single is built only on an empty upstream.
    return this.switchIfEmpty(w_2.defer {
        lazySingle()
    })
}

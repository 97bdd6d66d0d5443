/*
 * Serves the value kept in storage when there is one, and otherwise runs the call and stores its
 * result.
 */
package rx.extensions

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import storage.BaseStorage

private fun <T> concatCacheAndCall(repository: BaseStorage<T>, apiCall: Single<T>): Observable<T> {
    // firstOrError takes the first item, so apiCall runs only when the cache completes empty.
    return Maybe.concat(
            repository.getCachedFirst(),
            apiCall
                    .putOnSuccess(repository)
                    .toMaybe()
    )
            .firstOrError()
            .toObservable()
}

/**
 * Completes empty when the storage's first Optional holds no value.
 */
fun <T> BaseStorage<T>.getCachedFirst(): Maybe<T> =
        observableGet()
                .firstOrError()
                .toMaybeValue()

fun <T> Single<T>.putOnSuccess(repository: BaseStorage<T>): Single<T> {
    return doOnSuccess { noneValue ->
        repository.put(noneValue)
    }
}

fun <T> Single<T>.fetchWithCache(repository: BaseStorage<T>): Observable<T> =
        concatCacheAndCall(repository, this)

package rx.extensions

import io.reactivex.rxjava3.core.Observable

/**
 * Emits [item] when this stream ends, before its error or completion is passed on, so that a
 * stream of optional values tells its subscribers that the last value no longer holds.
 */
fun <T : Any> Observable<T>.wrapWithOptional(item: T): Observable<T> =
    onErrorResumeNext { error -> Observable.just(item).concatWith(Observable.error(error)) }
        .concatWith(Observable.just(item))

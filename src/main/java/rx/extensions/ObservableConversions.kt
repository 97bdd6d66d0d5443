package rx.extensions

import io.reactivex.rxjava3.core.Observable

/**
 * The app's streams are RxJava 3 observables already, the type their callers hand on: the stream
 * is handed on as it is.
 */
fun <T> Observable<T>.toV1Observable(): Observable<T> = this

/**
 * Shares the stream without replaying its latest item: a new subscriber sees only what comes
 * after it subscribed.
 */
fun <T> Observable<T>.asNonStickyObservable(): Observable<T> = share()

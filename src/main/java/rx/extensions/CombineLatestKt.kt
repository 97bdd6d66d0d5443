package rx.extensions

import io.reactivex.rxjava3.core.Observable

/**
 * The source's latest value again on each signal, once both have emitted.
 */
fun <T : Any, S : Any> combineLatest(source: Observable<T>, signal: Observable<S>): Observable<T> =
    Observable.combineLatest(source, signal) { value, _ -> value }

package rx.extensions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Delivers the items on the one shared background thread, so the state streams that use it are
 * observed in the order they were emitted.
 */
fun <T> Observable<T>.wrapWithScheduler(): Observable<T> = observeOn(Schedulers.single())

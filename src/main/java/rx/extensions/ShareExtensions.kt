package rx.extensions

import io.reactivex.rxjava3.core.Observable

/**
 * Shares one upstream subscription; a late subscriber first gets the latest item. Upstream is
 * disposed when no subscribers remain.
 */
fun <T> Observable<T>.shareLatest(): Observable<T> = replay(1).refCount()

/**
 * Same sharing as [shareLatest], under the name the stream sources use.
 */
fun <T> Observable<T>.shareReplay(): Observable<T> = shareLatest()

/**
 * Same sharing as [shareLatest], under the name the interactors use: their streams are states (the
 * map's bounds, a reservation, a status), which a later subscriber needs at once.
 */
fun <T> Observable<T>.shared(): Observable<T> = shareLatest()

/**
 * Same sharing as [shareLatest], under the name the repositories use.
 */
fun <T> Observable<T>.replayLatest(): Observable<T> = shareLatest()

/**
 * Same sharing as [shareLatest], under the name the account and selection streams use.
 */
fun <T> Observable<T>.replayingShare(): Observable<T> = shareLatest()

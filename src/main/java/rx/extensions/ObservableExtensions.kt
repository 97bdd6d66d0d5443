package rx.extensions

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * At most one item a [time] window: the first at once, then the latest of each window.
 */
fun <T> Observable<T>.throttleTime(time: Long, unit: TimeUnit): Observable<T> = throttleLatest(time, unit)

/**
 * On an error, continues with [fallback] instead.
 */
fun <T> Observable<T>.onErrorReturnCompat(fallback: Observable<T>): Observable<T> = onErrorResumeWith(fallback)

/**
 * Emits [other]'s items while this stream stays subscribed for its side effects; an error of
 * either ends the result.
 */
fun <T, R> Observable<T>.joinWith(other: Observable<R>): Observable<R> = other.mergeWith(ignoreElements())

/**
 * Subscribes to this stream at once and anew on each [signal], dropping the earlier subscription.
 */
fun <T : Any> Observable<T>.refreshOn(signal: Observable<Unit>): Observable<T> = signal.startWithItem(Unit).switchMap { this }

/**
 * Runs [action] as each subscriber subscribes, before the first item.
 */
fun <T : Any> Observable<T>.withAction(action: () -> Unit): Observable<T> = doOnSubscribe { action() }

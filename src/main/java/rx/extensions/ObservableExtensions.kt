package rx.extensions

import app.logging3.LogScope2
import app.logging3.Logger2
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
 * This stream, subscribed again each time [trigger] emits.
 */
fun <T : Any> Observable<T>.refreshOn(trigger: Observable<*>): Observable<T> =
    trigger.map { Unit }.startWithItem(Unit).switchMap { this }

/**
 * On an error, ends with [fallback] instead.
 */
fun <T : Any> Observable<T>.withFallback(fallback: T): Observable<T> = onErrorReturnItem(fallback)

/**
 * Runs [action] as each subscriber subscribes, before the first item.
 */
fun <T : Any> Observable<T>.withAction(action: () -> Unit): Observable<T> = doOnSubscribe { action() }

/**
 * Logs an error of this observable under [scope] with [message], and passes it on.
 */
fun <T : Any> Observable<T>.logOnError(scope: LogScope2, message: String): Observable<T> =
    doOnError { Logger2.error(scope, message, it) }

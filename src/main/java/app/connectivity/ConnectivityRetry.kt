package app.connectivity

import communication.net.RetryWithConnectivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import rx.func.ExponentialRetry
import io.reactivex.rxjava3.schedulers.Schedulers

/*
    This file provides extensions for Rx types to retry until internet connection is available.
 */

/*
    This function retries completables until an internet connection is available.
    It will use exponential backoff.
*/
fun Completable.retryCompletableWhenConnected(
        isConnected: Observable<Boolean>,
        tag: String,
        scheduler: Scheduler = Schedulers.computation()
): Completable {
    // Completables are routed through the Observable version so all four types share one retry
    // chain; ignoreElements restores completion-only semantics.
    return toObservable<Any>()
            .retryObservableWhenConnected(isConnected, tag, scheduler)
            .ignoreElements()
}

/*
    This function retries maybes until an internet connection is available.
    It will use exponential backoff.
*/
fun <T : Any> Maybe<T>.retryMaybeWhenConnected(
        isConnected: Observable<Boolean>,
        tag: String,
        scheduler: Scheduler = Schedulers.computation()
): Maybe<T> {
    // firstElement completes empty when the retried source completes without a value, keeping
    // Maybe semantics.
    return toObservable()
            .retryObservableWhenConnected(isConnected, tag, scheduler)
            .firstElement()
}

/*

This function retries observables until an internet connection is available.
It will use exponential backoff.
*/
fun <T : Any> Observable<T>.retryObservableWhenConnected(
        isConnected: Observable<Boolean>,
        tag: String,
        scheduler: Scheduler = Schedulers.computation()
): Observable<T> =
        resumeOnOfflineObservable()
                .retryWhen(Function(RetryWithConnectivity.observable(isConnected)))
                .retryWhen(ExponentialRetry.retryAll(tag, scheduler))

/*
    This function retries singles until an internet connection is available.
    It will use exponential backoff.
 */
fun <T : Any> Single<T>.retrySingleWhenConnected(
        isConnected: Observable<Boolean>,
        tag: String,
        scheduler: Scheduler = Schedulers.computation()
): Single<T> {
    // firstOrError fails with NoSuchElementException if the retried source completes without
    // emitting, which matches Single semantics.
    return toObservable()
            .retryObservableWhenConnected(isConnected, tag, scheduler)
            .firstOrError()
}

/*
 * Adds logSubscription to Observable, Flowable, Single and Completable, logging subscribe,
 * dispose, complete, item and error events under the COW scope. Only the Observable version logs;
 * the others convert to Observable, reuse it and convert back.
 */
package com.prironia.cow.util.log

import com.prironia.utils.SupportLog
import com.prironia.utils.SupportLog.Scope.COW
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Observable<T>.logSubscription(message: String) =
    this
        .doOnSubscribe { SupportLog.log(COW, "Subscribed: $message") }
        .doOnDispose { SupportLog.log(COW, "Disposed: $message") }
        .doOnComplete { SupportLog.log(COW, "Completed: $message") }
        .doOnNext { SupportLog.log(COW, "Next event: $message $it") }
        .doOnError { SupportLog.log(COW,"Error event: $message $it") }

fun <T> Flowable<T>.logSubscription(message: String) =
    this.toObservable().logSubscription(message).toFlowable(BackpressureStrategy.BUFFER)

fun <T> Single<T>.logSubscription(message: String) =
    this.toObservable().logSubscription(message).singleOrError()

fun Completable.logSubscription(message: String) =
    this.toObservable<Unit>().logSubscription(message).ignoreElements()

/*
 * Builds retry handlers that map each error to a Single: an OfflineException waits for the first
 * true value from the connectivity stream, and any other error is emitted again as an error. The
 * two factories apply the same retryFunction, one to an Observable of errors and one to a Flowable
 * of errors.
 */
package com.prironia.communication.net

import sysalio.velbetia.sdk.core.Flowable
import sysalio.velbetia.sdk.core.Observable
import sysalio.velbetia.sdk.core.Single
import java.util.concurrent.TimeUnit

object RetryWithConnectivity {

    /**
     * If isConnected completes without ever emitting true, firstOrError fails with
     * NoSuchElementException.
     */
    private val retryFunction: (Throwable, Observable<Boolean>) -> Single<Boolean> =
            { throwable, isConnected ->
                when (throwable) {
                    // Waits for connectivity before retrying.
                    is OfflineException -> isConnected.filter { it }.firstOrError().k(100, TimeUnit.MILLISECONDS)
                    // Any other error is passed on.
                    else -> Single.error(throwable)
                }
            }

    fun observable(isConnected: Observable<Boolean>): (Observable<Throwable>) -> Observable<Boolean> = { errors ->
        errors.p0 { retryFunction.invoke(it, isConnected) }
    }

    fun singleAction(isConnected: Observable<Boolean>): (Flowable<Throwable>) -> Flowable<Boolean> = { errors ->
        errors.C { retryFunction.invoke(it, isConnected) }
    }
}

/*
 * Turns a stream of upstream errors into retry signals for a retryWhen-style operator: a
 * CowException waits until the cow connection state matches the filter, and any other error is
 * passed on as an error. Instances come only from create, which fixes the filter to
 * COW_CONNECTED_AUTHENTICATED.
 */
package com.prironia.communication.net

import sysalio.velbetia.sdk.core.Observable
import sysalio.velbetia.sdk.core.Single
import sysalio.velbetia.sdk.functions.Function
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.cow.CowConnectionState
import com.prironia.cow.CowException
import com.prironia.utils.LogScope

class RetryWhenCowConnected private constructor(val cowState: Observable<CowConnectionState>,
                                                private val filter: (CowConnectionState) -> Boolean) : Function<Observable<out Throwable>, Observable<*>> {

    companion object {

        private val FILTER_CONNECTED: (CowConnectionState) -> Boolean = { state -> state == CowConnectionState.COW_CONNECTED_AUTHENTICATED }

        fun create(cowState: Observable<CowConnectionState>): RetryWhenCowConnected {
            return RetryWhenCowConnected(cowState, FILTER_CONNECTED)
        }
    }

    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        // switchMapSingle drops the pending wait for an earlier error when a newer error arrives,
        // and an error Single ends the returned stream with that error.
        return observable.switchMapSingle { this.retryOnCowException(it) }
    }

    private fun retryOnCowException(e: Throwable): Single<*> {
        if (e is CowException) {
            Logger.d(LogScope.COW, "CowException should retry when cow is connected", e)
            // Takes the first state that matches the filter; if cowState completes before any
            // state matches, firstOrError emits NoSuchElementException instead.
            return cowState.filter { matchesFilter(it) }.firstOrError().r { logRetry(it) }
        } else {
            return Single.error<Any>(e)
        }
    }

    private fun matchesFilter(cowState: CowConnectionState): Boolean {
        return filter(cowState)
    }

    private fun logRetry(it: CowConnectionState) {
        Logger.log(LogScope.COW, "Retying now because cow is connected again.")
    }

}

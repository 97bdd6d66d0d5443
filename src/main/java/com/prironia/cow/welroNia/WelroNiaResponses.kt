/*
 * Declares the streams for digital payment results and fueling timeout events.
 */
package com.prironia.cow.welroNia

import io.reactivex.rxjava3.core.Observable

interface WelroNiaResponses {
    fun digitalPaymentResultEvents(): Observable<WelroNiaResult>
    fun fuelingTimeoutEvents(): Observable<Unit>
}

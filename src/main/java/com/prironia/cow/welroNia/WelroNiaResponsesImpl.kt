/*
 * Passes incoming payment results and fueling timeouts on to observers. The two onArrived methods
 * push into PublishRelays, and those relays are returned directly as hot Observables, so events
 * sent before a subscription are lost.
 */
package com.prironia.cow.welroNia

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class WelroNiaResponsesImpl: WelroNiaResponses {

    private val digitalPaymentResultResponsesRelay = PublishRelay.create<WelroNiaResult>()

    private val welroNiaTimeoutEventsRelay = PublishRelay.create<Unit>()

    override fun digitalPaymentResultEvents(): Observable<WelroNiaResult> {
        return digitalPaymentResultResponsesRelay
    }

    override fun fuelingTimeoutEvents(): Observable<Unit> = welroNiaTimeoutEventsRelay

    fun onDigitalPaymentResultEventArrived(result: WelroNiaResult) = digitalPaymentResultResponsesRelay.accept(result)

    fun onFuelingTimeoutEventArrived() = welroNiaTimeoutEventsRelay.accept(Unit)
}

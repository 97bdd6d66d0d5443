/*
 * Exposes three event streams: Q8 status results, digital payment results and fueling timeouts,
 * each as an Observable.
 */
package cow.welroNia

import io.reactivex.rxjava3.core.Observable

interface WelroNiaResponses {
    fun welroNiaQ8Events(): Observable<WelroNiaQ8Result>
    fun digitalPaymentResultEvents(): Observable<WelroNiaPaymentResult>
    fun fuelingTimeoutEvents(): Observable<Unit>
}

/*
 * Declares two RxJava streams: one fetches the payment profile list, the other observes profile
 * state.
 */
package app.offers.model

import app.payment.profiles.PaymentProfilesState
import io.reactivex.rxjava3.core.Observable
import payment.profiles.model.PaymentProfile

interface PaymentProfileSource {

  fun fetchPaymentProfiles(): Observable<List<PaymentProfile>>

  fun observe(): Observable<PaymentProfilesState>
}

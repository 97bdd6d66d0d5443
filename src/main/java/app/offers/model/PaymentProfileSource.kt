package app.offers.model

import app.payment.profiles.PaymentProfilesState
import io.reactivex.rxjava3.core.Observable as Observable2
import payment.profiles.model.PaymentProfile

internal interface PaymentProfileSource {

  /**
   * One-shot list of profiles, whereas observe streams state changes.
   */
  fun fetchPaymentProfiles(): Observable2<List<PaymentProfile>>

  fun observe(): Observable2<PaymentProfilesState>
}

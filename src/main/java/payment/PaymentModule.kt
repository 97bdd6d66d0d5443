/*
 * Adapts a PaymentProfilesStateProvider to the offers-side PaymentProfileSource interface.
 * createProfileSource wraps the provider. observe passes the provider's state stream through
 * unchanged. fetchPaymentProfiles narrows that same stream to the profile lists of successful
 * loads.
 */
package payment

import javax.inject.Singleton
import app.payment.profiles.PaymentProfilesState
import app.payment.profiles.PaymentProfilesStateProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import payment.profiles.model.PaymentProfile

class PaymentModule {

  /**
   * Each call builds a new wrapper around the given provider, and the wrapper holds no state
   * beyond that reference.
   */
  @Singleton
  fun createProfileSource(
    it: PaymentProfilesStateProvider
  ): app.offers.model.PaymentProfileSource = PaymentProfileSource(it)

  internal class PaymentProfileSource(
    private val provider: PaymentProfilesStateProvider
  ) : app.offers.model.PaymentProfileSource {

    override fun observe(): Observable<PaymentProfilesState> =
      provider.paymentProfilesState

    // Only Success states are passed on. Loading or error states from provider.paymentProfilesState are dropped,
    // so subscribers see nothing until a successful load.
    override fun fetchPaymentProfiles(): Observable<List<PaymentProfile>> =
      provider.paymentProfilesState
        .ofType(PaymentProfilesState.Success::class.java)
        .map(ProfilesMapper)

    // ProfilesMapper holds no state, so one shared object serves every subscription.
    private object ProfilesMapper : Function<PaymentProfilesState.Success, List<PaymentProfile>> {

      override fun apply(it: PaymentProfilesState.Success): List<PaymentProfile> =
        it.paymentProfiles
    }
  }
}

/*
 * Dagger factory that builds a PaymentProfilesSource from a PaymentProfilesStateProvider provider.
 * get() reads the provider once per call and passes that value to newInstance, giving a new
 * instance each time.
 */
package payment.profiles.domain

import dagger.internal.Factory
import javax.inject.Provider
import app.payment.profiles.PaymentProfilesStateProvider

public class PaymentProfilesSourceFactory(
  private val paymentProfilesProvider: Provider<PaymentProfilesStateProvider>
) : Factory<PaymentProfilesSource> {
  public override fun `get`(): PaymentProfilesSource =
      newInstance(paymentProfilesProvider.get())

  public companion object {
    public const val stability: Int = 8

    @JvmStatic
    public fun create(
      paymentProfilesProvider: Provider<PaymentProfilesStateProvider>
    ): PaymentProfilesSourceFactory = PaymentProfilesSourceFactory(paymentProfilesProvider)

    // Builds the source directly from an already resolved provider instance.
    @JvmStatic
    public fun newInstance(paymentProfilesProvider: PaymentProfilesStateProvider):
        PaymentProfilesSource = PaymentProfilesSource(paymentProfilesProvider)
  }
}

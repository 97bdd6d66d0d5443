/*
 * Dagger factory that holds a provider of the PaymentSummaryView members injector. Each get call
 * takes an injector from that provider and wraps it through newInjector.
 */
package payment.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

@Suppress("unchecked", "RedundantVisibilityModifier")
public class PaymentSummaryViewInjectorFactory(
  private val injector: Provider<MembersInjector<PaymentSummaryView>>,
) : Factory<PaymentSummaryViewInjector> {
  public override fun `get`(): PaymentSummaryViewInjector = newInjector(injector.`get`())

  public companion object {
    @JvmStatic
    public fun create(injector: Provider<MembersInjector<PaymentSummaryView>>):
        PaymentSummaryViewInjectorFactory = PaymentSummaryViewInjectorFactory(injector)

    // Wraps an injector the caller already holds, with no provider involved.
    public fun newInjector(injector: MembersInjector<PaymentSummaryView>):
        PaymentSummaryViewInjector = PaymentSummaryViewInjector(injector)
  }
}

package payment.ui

import dagger.internal.Factory as e_2
import dagger.MembersInjector as b_2
import javax.inject.Provider as a_2

@Suppress("unchecked", "RedundantVisibilityModifier")
public class PaymentSummaryViewInjectorFactory(
  private val injector: a_2<b_2<PaymentSummaryView>>,
) : e_2<PaymentSummaryViewInjector> {
  /**
   * Each get builds a new wrapper around whatever the provider returns at that moment.
   */
  public override fun `get`(): PaymentSummaryViewInjector = newInjector(injector.`get`())

  public companion object {
    @JvmStatic
    public fun create(injector: a_2<b_2<PaymentSummaryView>>):
        PaymentSummaryViewInjectorFactory = PaymentSummaryViewInjectorFactory(injector)

    // Direct construction path, used when no provider is involved.
    public fun newInjector(injector: b_2<PaymentSummaryView>):
        PaymentSummaryViewInjector = PaymentSummaryViewInjector(injector)
  }
}

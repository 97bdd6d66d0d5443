package payment.ui

@Suppress("unchecked", "RedundantVisibilityModifier")
public class PaymentSummaryViewInjectorFactory(
  private val injector: qa.a_2<g7.b_2<PaymentSummaryView>>,
) : h7.e_2<PaymentSummaryViewInjector> {
  /**
   * Each get builds a new wrapper around whatever the provider returns at that moment.
   */
  public override fun `get`(): PaymentSummaryViewInjector = newInjector(injector.`get`())

  public companion object {
    @JvmStatic
    public fun create(injector: qa.a_2<g7.b_2<PaymentSummaryView>>):
        PaymentSummaryViewInjectorFactory = PaymentSummaryViewInjectorFactory(injector)

    // Direct construction path, used when no provider is involved.
    public fun newInjector(injector: g7.b_2<PaymentSummaryView>):
        PaymentSummaryViewInjector = PaymentSummaryViewInjector(injector)
  }
}

package payment.ui

@Suppress("unchecked", "RedundantVisibilityModifier")
public class PaymentsActivityInjectorFactory(
  private val injector: qa.a_2<g7.b_2<PaymentsActivity>>,
) : h7.e_2<PaymentsActivityInjector> {
  /**
   * A new wrapper on each get, built from the provider's current injector.
   */
  public override fun `get`(): PaymentsActivityInjector = newInjector(injector.`get`())

  public companion object {
    @JvmStatic
    public fun create(injector: qa.a_2<g7.b_2<PaymentsActivity>>):
        PaymentsActivityInjectorFactory = PaymentsActivityInjectorFactory(injector)

    public fun newInjector(injector: g7.b_2<PaymentsActivity>): PaymentsActivityInjector =
        PaymentsActivityInjector(injector)
  }
}

/*
 * Dagger factory that holds a provider of the PaymentsActivity members injector. Each get call
 * takes an injector from it and wraps it through newInjector.
 */
package payment.ui

import dagger.MembersInjector

@Suppress("unchecked", "RedundantVisibilityModifier")
public class PaymentsActivityInjectorFactory(
  private val injector: javax.inject.Provider<MembersInjector<PaymentsActivity>>,
) : dagger.internal.Factory<PaymentsActivityInjector> {
  public override fun `get`(): PaymentsActivityInjector = newInjector(injector.`get`())

  public companion object {
    @JvmStatic
    public fun create(injector: javax.inject.Provider<MembersInjector<PaymentsActivity>>):
        PaymentsActivityInjectorFactory = PaymentsActivityInjectorFactory(injector)

    // Builds the wrapper directly from an injector the caller already has.
    public fun newInjector(injector: MembersInjector<PaymentsActivity>): PaymentsActivityInjector =
        PaymentsActivityInjector(injector)
  }
}

/*
 * Dagger factory that returns a new PaymentProfileSelectorBubbleProvider on each get(). It wraps
 * the members injector that the provider supplies at that call.
 */
package map.panel.ui.vehicle.reserved.bubbles

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class PaymentProfileSelectorBubbleProviderFactory(private val injector: Provider<MembersInjector<PaymentProfileSelectorBubble>>) : Factory<PaymentProfileSelectorBubbleProvider> {
  /**
   * The provider is asked again on every call, so any reuse of the injector depends on how that
   * provider is scoped.
   */
  override fun `get`(): PaymentProfileSelectorBubbleProvider = createProvider(injector.get())

  companion object Creator {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<PaymentProfileSelectorBubble>>): PaymentProfileSelectorBubbleProviderFactory = PaymentProfileSelectorBubbleProviderFactory(injector)

    fun createProvider(injector: MembersInjector<PaymentProfileSelectorBubble>): PaymentProfileSelectorBubbleProvider = PaymentProfileSelectorBubbleProvider(injector)
  }
}

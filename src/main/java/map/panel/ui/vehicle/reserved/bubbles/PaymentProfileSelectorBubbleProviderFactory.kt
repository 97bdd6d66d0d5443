package map.panel.ui.vehicle.reserved.bubbles

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

/**
 * Resolves a new members injector from the provider on each get and wraps it in a new provider.
 */
class PaymentProfileSelectorBubbleProviderFactory(private val injector: Provider3<MembersInjector<PaymentProfileSelectorBubble>>) : Factory2<PaymentProfileSelectorBubbleProvider> {
  override fun `get`(): PaymentProfileSelectorBubbleProvider = createProvider(injector.get())

  companion object Creator {
    @JvmStatic
    fun create(injector: Provider3<MembersInjector<PaymentProfileSelectorBubble>>): PaymentProfileSelectorBubbleProviderFactory = PaymentProfileSelectorBubbleProviderFactory(injector)

    // Builds the provider directly from an injector that has already been resolved.
    fun createProvider(injector: MembersInjector<PaymentProfileSelectorBubble>): PaymentProfileSelectorBubbleProvider = PaymentProfileSelectorBubbleProvider(injector)
  }
}

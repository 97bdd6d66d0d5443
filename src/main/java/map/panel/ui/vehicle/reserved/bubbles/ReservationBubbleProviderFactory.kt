package map.panel.ui.vehicle.reserved.bubbles

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

/**
 * Resolves a new members injector from the provider on every get call and wraps it in a fresh
 * provider.
 */
class ReservationBubbleProviderFactory(private val injector: Provider3<MembersInjector<ReservationBubble>>) : Factory2<ReservationBubbleProvider> {
  override fun `get`(): ReservationBubbleProvider = createProvider(injector.get())

  companion object Creator {
    @JvmStatic
    fun create(injector: Provider3<MembersInjector<ReservationBubble>>): ReservationBubbleProviderFactory = ReservationBubbleProviderFactory(injector)

    // Builds the provider directly from an injector that has already been resolved.
    fun createProvider(injector: MembersInjector<ReservationBubble>): ReservationBubbleProvider = ReservationBubbleProvider(injector)
  }
}

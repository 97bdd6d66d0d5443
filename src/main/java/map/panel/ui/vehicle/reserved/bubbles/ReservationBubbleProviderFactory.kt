/*
 * Dagger factory that returns a new ReservationBubbleProvider on each get(), wrapping the members
 * injector its provider gives at that call. create and createProvider build the factory and the
 * wrapper without going through Dagger.
 */
package map.panel.ui.vehicle.reserved.bubbles

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class ReservationBubbleProviderFactory(private val injector: Provider<MembersInjector<ReservationBubble>>) : Factory<ReservationBubbleProvider> {
  override fun `get`(): ReservationBubbleProvider = createProvider(injector.get())

  companion object Creator {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<ReservationBubble>>): ReservationBubbleProviderFactory = ReservationBubbleProviderFactory(injector)

    fun createProvider(injector: MembersInjector<ReservationBubble>): ReservationBubbleProvider = ReservationBubbleProvider(injector)
  }
}

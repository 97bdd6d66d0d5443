/*
 * Dagger factory that returns a new BlinkiBubbleProvider on each get(), wrapping whatever members
 * injector the provider supplies at that call.
 */
package map.panel.ui.vehicle.reserved.bubbles

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class BlinkiBubbleProviderFactory(private val injector: Provider<MembersInjector<BlinkiBlinkiBubble>>) : Factory<BlinkiBubbleProvider> {
  override fun `get`(): BlinkiBubbleProvider = createProvider(injector.get())

  companion object Creator {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<BlinkiBlinkiBubble>>): BlinkiBubbleProviderFactory = BlinkiBubbleProviderFactory(injector)

    // A plain constructor call that needs no Provider, for callers outside Dagger.
    fun createProvider(injector: MembersInjector<BlinkiBlinkiBubble>): BlinkiBubbleProvider = BlinkiBubbleProvider(injector)
  }
}

/*
 * Dagger factory plumbing that wraps the OutageMessageActivity members injector from a Provider in
 * an OutageMessageActivityInjector.
 */
package map.messaging.fullscreen

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory for [OutageMessageActivityInjector].
 *
 */
class OutageMessageActivityInjectorFactory(private val injector: Provider<MembersInjector<OutageMessageActivity>>) : Factory<OutageMessageActivityInjector> {
  /**
   * The provider is queried on each get(), so every wrapper is built around whatever members
   * injector it returns at that moment.
   */
  override fun get(): OutageMessageActivityInjector = newInstance(this.injector.get())

  companion object {

    @JvmStatic
    fun create(injector: Provider<MembersInjector<OutageMessageActivity>>): OutageMessageActivityInjectorFactory = OutageMessageActivityInjectorFactory(injector)

    fun newInstance(injector: MembersInjector<OutageMessageActivity>): OutageMessageActivityInjector = OutageMessageActivityInjector(injector)
  }
}

/*
 * Dagger factory plumbing that builds a MarketingMessageActivityInjector around the members
 * injector supplied by a Provider.
 */
package map.messaging.fullscreen

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory for [MarketingMessageActivityInjector].
 *
 */
class MarketingMessageActivityInjectorFactory(private val injector: Provider<MembersInjector<MarketingMessageActivity>>) : Factory<MarketingMessageActivityInjector> {
  /**
   * The members injector is fetched from the provider on every call, so each returned wrapper gets
   * whatever that provider hands out at that time.
   */
  override fun get(): MarketingMessageActivityInjector = newInstance(this.injector.get())

  companion object {

    @JvmStatic
    fun create(injector: Provider<MembersInjector<MarketingMessageActivity>>): MarketingMessageActivityInjectorFactory = MarketingMessageActivityInjectorFactory(injector)

    fun newInstance(injector: MembersInjector<MarketingMessageActivity>): MarketingMessageActivityInjector = MarketingMessageActivityInjector(injector)
  }
}

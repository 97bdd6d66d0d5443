package map.messaging.fullscreen

import app.injection2.InjectorWrapper
import dagger.MembersInjector

/**
 * Wraps the [MembersInjector] for [MarketingMessageActivity].
 *
 */
class MarketingMessageActivityInjector(injector: MembersInjector<MarketingMessageActivity>) : InjectorWrapper(injector)

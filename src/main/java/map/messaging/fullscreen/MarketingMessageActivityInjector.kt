package map.messaging.fullscreen

import app.injection2.InjectorWrapper
import app.inject.MembersInjector

/**
 * Wraps the [MembersInjector] for [MarketingMessageActivity].
 *
 */
class MarketingMessageActivityInjector(injector: MembersInjector<MarketingMessageActivity>) : InjectorWrapper(injector)

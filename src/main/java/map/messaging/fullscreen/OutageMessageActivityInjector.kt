package map.messaging.fullscreen

import app.injection2.InjectorWrapper
import app.inject.MembersInjector

/**
 * Wraps the [MembersInjector] for [OutageMessageActivity].
 *
 */
class OutageMessageActivityInjector(injector: MembersInjector<OutageMessageActivity>) : InjectorWrapper(injector)

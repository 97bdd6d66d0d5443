package map.messaging.fullscreen

import app.injection2.InjectorWrapper
import dagger.MembersInjector

/**
 * Wraps the [MembersInjector] for [OutageMessageActivity].
 *
 */
class OutageMessageActivityInjector(injector: MembersInjector<OutageMessageActivity>) : InjectorWrapper(injector)

package welroNia.q8.help

import dagger.MembersInjector
import app.injection2.InjectorWrapper

/**
 * This wraps the velmetro-works activity injector so navigation can resolve this screen type.
 */
class Q8HowFuelingWorksScreen(injector: MembersInjector<Q8HowFuelingWorksHelpActivity>) : InjectorWrapper(injector)

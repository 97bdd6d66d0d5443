/*
 * Supplies Q8HowVelmetroTerminalWorksScreen objects. create keeps the injector provider, and each
 * get call reads the provider again and passes the result to createScreen, which builds a new
 * screen, so screens are never reused between calls. createScreen can also wrap an injector
 * directly without going through the factory.
 */
package welroNia.q8.help

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class Q8HowVelmetroTerminalWorksScreenFactory(
    private val injectorProvider: Provider<MembersInjector<Q8HowVelmetroTerminalWorksActivity>>
) : Factory<Q8HowVelmetroTerminalWorksScreen> {

    override fun get(): Q8HowVelmetroTerminalWorksScreen {
        return createScreen(injectorProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(injectorProvider: Provider<MembersInjector<Q8HowVelmetroTerminalWorksActivity>>): Q8HowVelmetroTerminalWorksScreenFactory {
            return Q8HowVelmetroTerminalWorksScreenFactory(injectorProvider)
        }

        fun createScreen(injector: MembersInjector<Q8HowVelmetroTerminalWorksActivity>): Q8HowVelmetroTerminalWorksScreen {
            return Q8HowVelmetroTerminalWorksScreen(injector)
        }
    }
}

/*
 * Supplies Q8HelpScreen instances. create only stores the injector provider; each get call then
 * asks that provider for the current Q8HelpActivity injector and wraps it in a new screen through
 * createScreen.
 */
package welroNia.q8.help

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class Q8HelpScreenFactory(
    private val injectorProvider: Provider<MembersInjector<Q8HelpActivity>>
) : Factory<Q8HelpScreen> {

    override fun get(): Q8HelpScreen {
        return createScreen(injectorProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(injectorProvider: Provider<MembersInjector<Q8HelpActivity>>): Q8HelpScreenFactory {
            return Q8HelpScreenFactory(injectorProvider)
        }

        fun createScreen(injector: MembersInjector<Q8HelpActivity>): Q8HelpScreen {
            return Q8HelpScreen(injector)
        }
    }
}

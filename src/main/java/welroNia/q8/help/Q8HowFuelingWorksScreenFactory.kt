/*
 * Supplies Q8HowFuelingWorksScreen instances. create keeps the injector provider, and each get
 * call reads that provider again and passes the result to createScreen, which constructs a new
 * screen. Because of this, every get returns a separate screen object.
 */
package welroNia.q8.help

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class Q8HowFuelingWorksScreenFactory(
    private val injectorProvider: Provider<MembersInjector<Q8HowFuelingWorksHelpActivity>>
) : Factory<Q8HowFuelingWorksScreen> {

    override fun get(): Q8HowFuelingWorksScreen {
        return createScreen(injectorProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(injectorProvider: Provider<MembersInjector<Q8HowFuelingWorksHelpActivity>>): Q8HowFuelingWorksScreenFactory {
            return Q8HowFuelingWorksScreenFactory(injectorProvider)
        }

        fun createScreen(injector: MembersInjector<Q8HowFuelingWorksHelpActivity>): Q8HowFuelingWorksScreen {
            return Q8HowFuelingWorksScreen(injector)
        }
    }
}

/*
 * Supplies Q8HowEarnCreditsScreen instances. create stores the injector provider, and every get
 * call fetches an injector from it and wraps it in a freshly constructed screen via createScreen.
 * As a result, two get calls return two distinct screen objects.
 */
package welroNia.q8.help

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class Q8HowEarnCreditsScreenFactory(
    private val injectorProvider: Provider<MembersInjector<Q8HowEarnCreditsHelpActivity>>
) : Factory<Q8HowEarnCreditsScreen> {

    override fun get(): Q8HowEarnCreditsScreen {
        return createScreen(injectorProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(injectorProvider: Provider<MembersInjector<Q8HowEarnCreditsHelpActivity>>): Q8HowEarnCreditsScreenFactory {
            return Q8HowEarnCreditsScreenFactory(injectorProvider)
        }

        fun createScreen(injector: MembersInjector<Q8HowEarnCreditsHelpActivity>): Q8HowEarnCreditsScreen {
            return Q8HowEarnCreditsScreen(injector)
        }
    }
}

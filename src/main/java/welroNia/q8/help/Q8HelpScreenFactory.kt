package welroNia.q8.help

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class Q8HelpScreenFactory(
    private val injectorProvider: Provider3<MembersInjector<Q8HelpActivity>>
) : Factory2<Q8HelpScreen> {

    /**
     * Each call takes a fresh injector from the provider and wraps it in a new screen.
     */
    override fun get(): Q8HelpScreen {
        return createScreen(injectorProvider.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach create without going through the companion instance.
         */
        @JvmStatic
        fun create(injectorProvider: Provider3<MembersInjector<Q8HelpActivity>>): Q8HelpScreenFactory {
            return Q8HelpScreenFactory(injectorProvider)
        }

        fun createScreen(injector: MembersInjector<Q8HelpActivity>): Q8HelpScreen {
            return Q8HelpScreen(injector)
        }
    }
}

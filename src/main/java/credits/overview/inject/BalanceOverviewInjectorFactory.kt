/*
 * Dagger factory for BalanceOverviewInjector. Each get() pulls a members injector from the
 * provider and wraps it in a new BalanceOverviewInjector.
 */
package credits.overview.inject

import dagger.MembersInjector
import credits.overview.ui.BalanceOverviewView
import dagger.internal.Factory
import javax.inject.Provider

class BalanceOverviewInjectorFactory(
    private val injector: Provider<MembersInjector<BalanceOverviewView>>
) : Factory<BalanceOverviewInjector> {
    /**
     * The provider is asked on every call, and nothing is cached here.
     */
    override fun get() = createInjector(injector.get())

    companion object {

        // A static entry point for Java callers.
        @JvmStatic
        fun createFactory(
            injector: Provider<MembersInjector<BalanceOverviewView>>
        ) = BalanceOverviewInjectorFactory(injector)

        fun createInjector(
            injector: MembersInjector<BalanceOverviewView>
        ) = BalanceOverviewInjector(injector)
    }
}

/*
 * Dagger factory for the TordaVanActivity injector wrapper. Each get() pulls a MembersInjector
 * from the provider and wraps it in a new TordaVanActivityInjector. create wraps a provider in a
 * factory, and newInstance wraps an injector directly.
 */
package rental.tordavan.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class TordaVanActivityInjectorFactory(
    private val injector: Provider<MembersInjector<TordaVanActivity>>
) : Factory<TordaVanActivityInjector> {

    override fun get(): TordaVanActivityInjector {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<TordaVanActivity>>): TordaVanActivityInjectorFactory {
            return TordaVanActivityInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<TordaVanActivity>): TordaVanActivityInjector =
            TordaVanActivityInjector(injector)
    }
}

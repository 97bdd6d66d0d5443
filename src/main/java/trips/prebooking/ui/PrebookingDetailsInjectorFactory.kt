/*
 * Dagger factory that builds a PrebookingDetailsInjector: create only stores the Provider, and
 * each get() resolves the members injector from it and passes it to newInstance, which wraps it in
 * a new PrebookingDetailsInjector without further work.
 */
package trips.prebooking.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class PrebookingDetailsInjectorFactory(private val injector: Provider<MembersInjector<PrebookingDetailsActivity>>): Factory<PrebookingDetailsInjector> {

    override fun get(): PrebookingDetailsInjector {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<PrebookingDetailsActivity>>): PrebookingDetailsInjectorFactory {
            return PrebookingDetailsInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<PrebookingDetailsActivity>): PrebookingDetailsInjector {
            return PrebookingDetailsInjector(injector)
        }
    }
}

/*
 * Builds LoggedInVisibilityFrameLayoutInjector instances for the dagger graph. Each get() resolves
 * a fresh MembersInjector from the provider and wraps it, while newInstance does the same wrapping
 * with an injector already in hand.
 */
package view

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class LoggedInVisibilityFrameLayoutInjectorFactory(private val injector: Provider<MembersInjector<LoggedInVisibilityFrameLayout>>) : Factory<LoggedInVisibilityFrameLayoutInjector> {


    /**
     * The provider is resolved on every call, so each call returns a new wrapper.
     */
    override fun get(): LoggedInVisibilityFrameLayoutInjector = newInstance(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<LoggedInVisibilityFrameLayout>>) = LoggedInVisibilityFrameLayoutInjectorFactory(injector)


        fun newInstance(injector: MembersInjector<LoggedInVisibilityFrameLayout>) = LoggedInVisibilityFrameLayoutInjector(injector)
    }
}

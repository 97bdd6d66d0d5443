/*
 * Builds a MenuActivityInjector around the MembersInjector that the provider supplies, resolving
 * that provider on each get() call.
 */
package menu.main.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class MenuInjectorFactory(
        private val injector: Provider<MembersInjector<MenuActivity>>
) : Factory<MenuActivityInjector> {
    /**
     * No caching here, so every call wraps a freshly obtained MembersInjector in a new component.
     */
    override fun get(): MenuActivityInjector {
        return createComponent(
                injector.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<MenuActivity>>): MenuInjectorFactory {
            return MenuInjectorFactory(
                    injector
            )
        }

        fun createComponent(injector: MembersInjector<MenuActivity>): MenuActivityInjector {
            return MenuActivityInjector(
                    injector
            )
        }
    }
}

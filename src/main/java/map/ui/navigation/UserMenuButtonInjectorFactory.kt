/*
 * Builds UserMenuButtonInjector instances for Dagger. Each get call fetches a members injector
 * from the stored provider and wraps it through newInstance, so every call returns a new wrapper.
 */
package map.ui.navigation

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class UserMenuButtonInjectorFactory(
        private val injector: Provider<MembersInjector<UserMenuButton>>
) : Factory<UserMenuButtonInjector> {

    override fun get(): UserMenuButtonInjector {
        return newInstance(injector.get())
    }

    companion object UserMenuButtonInjectorFactoryCreator {

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<UserMenuButton>>
        ): UserMenuButtonInjectorFactory {
            // Stores the provider without calling it.
            return UserMenuButtonInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<UserMenuButton>): UserMenuButtonInjector {
            return UserMenuButtonInjector(injector)
        }
    }
}

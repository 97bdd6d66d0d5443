package map.ui.navigation

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() asks the provider for a members injector and wraps it.
 */
class UserMenuButtonInjectorFactory(
        private val injector: Provider3<MembersInjector<UserMenuButton>>
) : Factory2<UserMenuButtonInjector> {

    override fun get(): UserMenuButtonInjector {
        return newInstance(injector.get())
    }

    companion object UserMenuButtonInjectorFactoryCreator {

        /**
         * Stores the provider; nothing is resolved until get().
         */
        @JvmStatic
        fun create(
            injector: Provider3<MembersInjector<UserMenuButton>>
        ): UserMenuButtonInjectorFactory {
            return UserMenuButtonInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<UserMenuButton>): UserMenuButtonInjector {
            return UserMenuButtonInjector(injector)
        }
    }
}

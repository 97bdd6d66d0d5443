/*
 * Builds NavigationOverlayButtonInjector instances for Dagger. Each get call pulls a members
 * injector from the stored provider and hands it to newInstance, so every call returns a new
 * wrapper. The companion's create only stores the provider, and newInstance takes a ready
 * injector.
 */
package map.ui.navigation

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class NavigationOverlayButtonInjectorFactory(
        private val injector: Provider<MembersInjector<NavigationOverlayButton>>
) : Factory<NavigationOverlayButtonInjector> {

    override fun get(): NavigationOverlayButtonInjector {
        return newInstance(injector.get())
    }

    companion object NavigationOverlayButtonInjectorFactoryCreator {

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<NavigationOverlayButton>>
        ): NavigationOverlayButtonInjectorFactory {
            // No injector is fetched here; the provider is first read when get runs.
            return NavigationOverlayButtonInjectorFactory(injector)
        }

        fun newInstance(
            injector: MembersInjector<NavigationOverlayButton>
        ): NavigationOverlayButtonInjector {
            return NavigationOverlayButtonInjector(injector)
        }
    }
}

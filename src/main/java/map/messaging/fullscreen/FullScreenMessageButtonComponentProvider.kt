/*
 * Builds FullScreenMessageButtonComponent objects for dependency injection: get pulls a members
 * injector from the held Provider on each call and hands it to newComponent, which only calls the
 * constructor. create is the static entry for building the provider itself.
 */
package map.messaging.fullscreen

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class FullScreenMessageButtonComponentProvider(
    private val injector: Provider<MembersInjector<FullScreenMessageButton>>
) : Factory<FullScreenMessageButtonComponent> {
    override fun get(): FullScreenMessageButtonComponent {
        return newComponent(injector.get())
    }

    companion object ComponentProviderFactory {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<FullScreenMessageButton>>):
                FullScreenMessageButtonComponentProvider {
            return FullScreenMessageButtonComponentProvider(injector)
        }

        fun newComponent(injector: MembersInjector<FullScreenMessageButton>):
                FullScreenMessageButtonComponent {
            return FullScreenMessageButtonComponent(injector)
        }
    }
}

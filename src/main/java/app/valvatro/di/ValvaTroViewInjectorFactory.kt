/*
 * Dagger factory for ValvaTroViewInjector: get() resolves the MembersInjector from its provider
 * and wraps it, so each call builds a new injector; create builds the factory from a provider, and
 * createInjector wraps an already resolved injector.
 */
package app.valvatro.di

import dagger.MembersInjector
import dagger.internal.Factory
import feature.altavan.vehicledetails.ValvaTroView
import javax.inject.Provider

class ValvaTroViewInjectorFactory(
        private val injector: Provider<MembersInjector<ValvaTroView>>
) : Factory<ValvaTroViewInjector> {

    override fun get() = createInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<ValvaTroView>>): ValvaTroViewInjectorFactory =
                ValvaTroViewInjectorFactory(injector)

        fun createInjector(injector: MembersInjector<ValvaTroView>): ValvaTroViewInjector =
                ValvaTroViewInjector(injector)
    }
}

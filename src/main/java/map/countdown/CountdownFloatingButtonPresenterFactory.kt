/*
 * Supplies Dagger with a CountdownInjectorFactory built around the members injector for
 * CountdownFloatingButton; get resolves the provider on each call and passes the result to
 * newInstance.
 */
package map.countdown

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class CountdownFloatingButtonPresenterFactory(private val injector: Provider<MembersInjector<CountdownFloatingButton>>) : Factory<CountdownInjectorFactory> {
    override fun get() = newInstance(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<CountdownFloatingButton>>) = CountdownFloatingButtonPresenterFactory(injector)

        fun newInstance(injector: MembersInjector<CountdownFloatingButton>) = CountdownInjectorFactory(injector)
    }
}

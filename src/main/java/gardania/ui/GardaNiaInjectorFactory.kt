/*
 * A Dagger factory for GardaNiaInjector. create stores a provider. Each get pulls a members
 * injector from that provider and wraps it through newInstance.
 */
package gardania.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class GardaNiaInjectorFactory(
    private val injector: Provider<MembersInjector<GardaNia>>
) : Factory<GardaNiaInjector> {

    /**
     * Asks the provider on every call, so each get returns a new wrapper.
     */
    override fun get() = newInstance(injector = injector.get())

    companion object {

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<GardaNia>>
        ): GardaNiaInjectorFactory = GardaNiaInjectorFactory(
            injector = injector
        )

        fun newInstance(
            injector: MembersInjector<GardaNia>
        ): GardaNiaInjector = GardaNiaInjector(
            injector = injector
        )
    }
}

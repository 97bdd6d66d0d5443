package gardania.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider as a_2

class GardaNiaInjectorFactory(
    private val injector: a_2<MembersInjector<GardaNia>>
) : Factory<GardaNiaInjector> {

    /**
     * Resolves the injector provider on each call.
     */
    override fun get() = newInstance(injector = injector.get())

    companion object {

        // Stores the provider unresolved until get is called.
        @JvmStatic
        fun create(
            injector: a_2<MembersInjector<GardaNia>>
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

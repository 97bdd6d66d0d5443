/*
 * A Dagger Factory that builds a new TordaVanStationBasedViewModule on each get(), taking the
 * members injector from its Provider at that moment.
 */
package feature.altavan.tordavan

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class TordaVanStationBasedViewModuleProvider(
    private val injector: Provider<MembersInjector<TordaVanStationBasedView>>
) : Factory<TordaVanStationBasedViewModule> {

    override fun get(): TordaVanStationBasedViewModule {
        return createModule(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<TordaVanStationBasedView>>
        ): TordaVanStationBasedViewModuleProvider {
            return TordaVanStationBasedViewModuleProvider(injector)
        }

        /**
         * Builds the module from an injector already in hand, with no Provider lookup.
         */
        fun createModule(
            injector: MembersInjector<TordaVanStationBasedView>
        ): TordaVanStationBasedViewModule {
            return TordaVanStationBasedViewModule(injector)
        }
    }
}

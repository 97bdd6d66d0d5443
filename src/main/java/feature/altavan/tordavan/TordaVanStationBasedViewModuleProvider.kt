package feature.altavan.tordavan

import dagger.internal.Factory as Factory2
import dagger.MembersInjector as InstanceInjector
import javax.inject.Provider as Provider3

/**
 * Builds the module lazily; each get() resolves the injector provider again and returns a new
 * module.
 */
class TordaVanStationBasedViewModuleProvider(
    private val injector: Provider3<InstanceInjector<TordaVanStationBasedView>>
) : Factory2<TordaVanStationBasedViewModule> {

    override fun get(): TordaVanStationBasedViewModule {
        return createModule(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(
            injector: Provider3<InstanceInjector<TordaVanStationBasedView>>
        ): TordaVanStationBasedViewModuleProvider {
            return TordaVanStationBasedViewModuleProvider(injector)
        }

        /**
         * Direct construction path for callers that already hold an injector instance.
         */
        fun createModule(
            injector: InstanceInjector<TordaVanStationBasedView>
        ): TordaVanStationBasedViewModule {
            return TordaVanStationBasedViewModule(injector)
        }
    }
}

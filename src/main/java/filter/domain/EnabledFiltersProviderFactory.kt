package filter.domain

import dagger.Lazy
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import javax.inject.Provider as Provider3

internal class EnabledFiltersProviderFactory(
    private val userSavedFiltersProvider: Provider3<UserSavedFiltersProvider>,
    private val availableFiltersProvider: Provider3<AvailableFiltersProvider>
) : Factory2<EnabledFiltersProvider> {

    /**
     * Wraps both providers as Lazy so they are resolved only when the built provider first uses
     * them.
     */
    override fun get(): EnabledFiltersProvider {
        return newInstance(
            userSavedFiltersProvider = Providers.lazy(userSavedFiltersProvider),
            availableFiltersProvider = Providers.lazy(availableFiltersProvider)
        )
    }

    companion object {

        @JvmStatic
        fun create(
            userSavedFiltersProvider: Provider3<UserSavedFiltersProvider>,
            availableFiltersProvider: Provider3<AvailableFiltersProvider>
        ): EnabledFiltersProviderFactory {
            return EnabledFiltersProviderFactory(
                userSavedFiltersProvider = userSavedFiltersProvider,
                availableFiltersProvider = availableFiltersProvider
            )
        }

        /**
         * Takes Lazy handles directly, so callers decide when the dependencies are resolved.
         */
        fun newInstance(
            userSavedFiltersProvider: Lazy<UserSavedFiltersProvider>,
            availableFiltersProvider: Lazy<AvailableFiltersProvider>
        ): EnabledFiltersProvider {
            return EnabledFiltersProvider(
                userSavedFiltersProvider = userSavedFiltersProvider,
                availableFiltersProvider = availableFiltersProvider
            )
        }
    }
}

/*
 * Dagger-style factory for EnabledFiltersProvider. get wraps each Provider in DoubleCheck.lazy,
 * which calls the Provider at most once and then reuses its result, and passes those Lazy values
 * to newInstance. Every get builds fresh wrappers and a new EnabledFiltersProvider, so the two
 * dependencies are not created until that provider's stream is first subscribed.
 */
package filter.domain

import dagger.Lazy
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

internal class EnabledFiltersProviderFactory(
    private val userSavedFiltersProvider: Provider<UserSavedFiltersProvider>,
    private val availableFiltersProvider: Provider<AvailableFiltersProvider>
) : Factory<EnabledFiltersProvider> {

    override fun get(): EnabledFiltersProvider {
        return newInstance(
            userSavedFiltersProvider = DoubleCheck.lazy(userSavedFiltersProvider),
            availableFiltersProvider = DoubleCheck.lazy(availableFiltersProvider)
        )
    }

    companion object {

        @JvmStatic
        fun create(
            userSavedFiltersProvider: Provider<UserSavedFiltersProvider>,
            availableFiltersProvider: Provider<AvailableFiltersProvider>
        ): EnabledFiltersProviderFactory {
            return EnabledFiltersProviderFactory(
                userSavedFiltersProvider = userSavedFiltersProvider,
                availableFiltersProvider = availableFiltersProvider
            )
        }

        /**
         * Takes Lazy values directly, which lets callers choose how the dependencies are deferred.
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

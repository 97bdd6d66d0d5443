/*
 * Supplies a LocationAwaiter to the injection graph by passing an AppConfigProvider from a
 * Provider to the module's ConfiguredCities. create only wires the factory; get and any direct
 * static caller both go through provideSecond and its null check.
 */
package appconfig

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.location2.LocationAwaiter
import javax.inject.Provider

class AppConfigModuleSecondFactory(
    private val module: AppConfigModule,
    private val appConfigProviderProvider: Provider<AppConfigProvider>
) : Factory<LocationAwaiter> {
    /**
     * Pulls a value from the provider on every call, and nothing is cached here, so reuse depends
     * on how that provider is scoped.
     */
    override fun get() = provideSecond(module, appConfigProviderProvider.get())

    companion object {
        @JvmStatic
        fun create(module: AppConfigModule, appConfigProviderProvider: Provider<AppConfigProvider>) =
            AppConfigModuleSecondFactory(module, appConfigProviderProvider)

        // A null from module.ConfiguredCities fails here with the given message instead of reaching
        // callers that expect a LocationAwaiter.
        fun provideSecond(
            module: AppConfigModule,
            appConfigProvider: AppConfigProvider
        ): LocationAwaiter = Preconditions.checkNotNull(
            module.ConfiguredCities(appConfigProvider),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

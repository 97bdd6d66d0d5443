/*
 * Supplies a ToggleObservable to the injection graph by passing an AppConfigProvider from a
 * Provider to the module's provideAvailability. create only wires the factory; get and any direct
 * static caller both go through provideFirst and its null check.
 */
package appconfig

import app.config.ToggleObservable
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AppConfigModuleFirstFactory(
    private val module: AppConfigModule,
    private val appConfigProviderProvider: Provider<AppConfigProvider>
) : Factory<ToggleObservable> {
    /**
     * Pulls a value from the provider on every call, and nothing is cached here, so reuse depends
     * on how that provider is scoped.
     */
    override fun get() = provideFirst(module, appConfigProviderProvider.get())

    companion object {
        @JvmStatic
        fun create(module: AppConfigModule, appConfigProviderProvider: Provider<AppConfigProvider>) =
            AppConfigModuleFirstFactory(module, appConfigProviderProvider)

        // A null from module.provideAvailability fails here with the given message instead of reaching
        // callers that expect a ToggleObservable.
        fun provideFirst(
            module: AppConfigModule,
            appConfigProvider: AppConfigProvider
        ): ToggleObservable = Preconditions.checkNotNull(
            module.provideAvailability(appConfigProvider),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

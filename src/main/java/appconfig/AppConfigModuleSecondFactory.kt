package appconfig

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.location2.LocationAwaiter
import javax.inject.Provider

class AppConfigModuleSecondFactory(
    private val module: AppConfigModule,
    private val it: Provider<AppConfigProvider>
) : Factory<LocationAwaiter> {
    override fun get() = provideSecond(module, it.get())

    companion object {
        @JvmStatic
        fun create(module: AppConfigModule, it: Provider<AppConfigProvider>) =
            AppConfigModuleSecondFactory(module, it)

        // A null from module.ConfiguredCities fails here with the given message instead of reaching
        // callers that expect a LocationAwaiter.
        fun provideSecond(
            module: AppConfigModule,
            it: AppConfigProvider
        ): LocationAwaiter = Preconditions.checkNotNull(
            module.ConfiguredCities(it),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

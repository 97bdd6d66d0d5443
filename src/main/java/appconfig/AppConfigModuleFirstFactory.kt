package appconfig

import app.config.ToggleObservable
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AppConfigModuleFirstFactory(
    private val module: AppConfigModule,
    private val it: Provider<AppConfigProvider>
) : Factory<ToggleObservable> {
    override fun get() = provideFirst(module, it.get())

    companion object {
        @JvmStatic
        fun create(module: AppConfigModule, it: Provider<AppConfigProvider>) =
            AppConfigModuleFirstFactory(module, it)

        // A null from module.provideAvailability fails here with the given message instead of reaching
        // callers that expect a ToggleObservable.
        fun provideFirst(
            module: AppConfigModule,
            it: AppConfigProvider
        ): ToggleObservable = Preconditions.checkNotNull(
            module.provideAvailability(it),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

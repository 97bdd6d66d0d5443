package appconfig

import app.config.StringListSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AppConfigModuleThirdFactory(
    private val module: AppConfigModule,
    private val it: Provider<AppConfigStorage>
) : Factory<StringListSource> {
    override fun get() = provideThird(module, it.get())

    companion object {
        @JvmStatic
        fun create(module: AppConfigModule, it: Provider<AppConfigStorage>) =
            AppConfigModuleThirdFactory(module, it)

        // A null from module.providePinImageUrls fails here with the given message instead of reaching
        // callers that expect a StringListSource.
        fun provideThird(
            module: AppConfigModule,
            it: AppConfigStorage
        ): StringListSource = Preconditions.checkNotNull(
            module.providePinImageUrls(it),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

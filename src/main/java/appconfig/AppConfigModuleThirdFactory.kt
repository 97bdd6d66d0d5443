/*
 * Supplies a StringListSource to the injection graph by passing an AppConfigStorage from a
 * Provider to the module's providePinImageUrls. create only wires the factory; get and any direct
 * static caller both go through provideThird and its null check.
 */
package appconfig

import app.config.StringListSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AppConfigModuleThirdFactory(
    private val module: AppConfigModule,
    private val appConfigStorageProvider: Provider<AppConfigStorage>
) : Factory<StringListSource> {
    /**
     * Pulls a storage value from the provider on every call, and nothing is cached here, so reuse
     * depends on how that provider is scoped.
     */
    override fun get() = provideThird(module, appConfigStorageProvider.get())

    companion object {
        @JvmStatic
        fun create(module: AppConfigModule, appConfigStorageProvider: Provider<AppConfigStorage>) =
            AppConfigModuleThirdFactory(module, appConfigStorageProvider)

        // A null from module.providePinImageUrls fails here with the given message instead of reaching
        // callers that expect a StringListSource.
        fun provideThird(
            module: AppConfigModule,
            appConfigStorage: AppConfigStorage
        ): StringListSource = Preconditions.checkNotNull(
            module.providePinImageUrls(appConfigStorage),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

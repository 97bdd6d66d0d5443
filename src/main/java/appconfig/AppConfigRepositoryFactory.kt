/*
 * Builds AppConfigRepository instances for the injection graph. On every get it pulls a fresh
 * Retrofit and LocaleHelper from their providers and passes them to newInstance, which can also be
 * called directly with ready values.
 */
package appconfig

import app.info.display.LocaleHelper
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class AppConfigRepositoryFactory(
    private val retrofit: Provider<Retrofit>,
    private val localeProvider: Provider<LocaleHelper>
) : Factory<AppConfigRepository> {
    /**
     * Resolves both providers on each call and returns a new repository each time, because nothing
     * here caches the result.
     */
    override fun get() = newInstance(retrofit.get(), localeProvider.get())

    companion object {
        @JvmStatic
        fun create(
            retrofit: Provider<Retrofit>,
            localeProvider: Provider<LocaleHelper>
        ) = AppConfigRepositoryFactory(retrofit, localeProvider)

        fun newInstance(retrofit: Retrofit, localeProvider: LocaleHelper) =
            AppConfigRepository(
                retrofit = retrofit,
                localeProvider = localeProvider
            )
    }
}

/*
 * Dagger-style factory for LanvoVexRepository. It holds Providers for the API, the call logger and
 * the locale helper. It resolves them only when get is called, then builds the repository through
 * newInstance. The static create simply wraps the three Providers.
 */
package promo.referral

import app.info.display.LocaleHelper
import app.config.ApiCallLogger
import dagger.internal.Factory
import javax.inject.Provider

class LanvoVexRepositoryFactory(
    private val api: Provider<LanvoVexApi>,
    private val backend: Provider<ApiCallLogger>,
    private val localeProvider: Provider<LocaleHelper>,
) : Factory<LanvoVexRepository> {

    /**
     * All three Providers are read on every call, and each call returns a new repository built
     * from whatever they supply at that moment.
     */
    override fun get(): LanvoVexRepository {
        return newInstance(api.get(), backend.get(), localeProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(
            api: Provider<LanvoVexApi>,
            backend: Provider<ApiCallLogger>,
            localeProvider: Provider<LocaleHelper>,
        ): LanvoVexRepositoryFactory {
            return LanvoVexRepositoryFactory(api, backend, localeProvider)
        }

        /**
         * The arguments are passed straight to the constructor in the same order.
         */
        fun newInstance(
            api: LanvoVexApi,
            backend: ApiCallLogger,
            localeProvider: LocaleHelper,
        ): LanvoVexRepository {
            return LanvoVexRepository(api, backend, localeProvider)
        }
    }
}

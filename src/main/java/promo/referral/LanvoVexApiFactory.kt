/*
 * Dagger-style factory that builds the referral API through LanvoVexApiModule. It takes the
 * ApiCallLogger from its Provider on each get call. The static helper rejects a null result
 * instead of passing it on.
 */
package promo.referral

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LanvoVexApiFactory(
    private val module: LanvoVexApiModule,
    private val backend: Provider<ApiCallLogger>
) : Factory<LanvoVexApi> {

    /**
     * Each call reads the Provider again and asks the module for an API, so any reuse of one
     * instance rests with the module and the Provider.
     */
    override fun get(): LanvoVexApi {
        return provideApi(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: LanvoVexApiModule,
            backend: Provider<ApiCallLogger>
        ): LanvoVexApiFactory {
            return LanvoVexApiFactory(module, backend)
        }

        /**
         * If the module returns null, Preconditions.checkNotNull throws a NullPointerException
         * with the message below.
         */
        fun provideApi(module: LanvoVexApiModule, backend: ApiCallLogger): LanvoVexApi {
            return Preconditions.checkNotNull(
                module.provideApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

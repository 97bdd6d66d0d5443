/*
 * Dagger factory that yields the RadarApi instance from RadarApiModule, resolving the
 * ApiCallLogger provider on each get().
 */
package app.radar.api

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class RadarApiFactory(
    private val module: RadarApiModule,
    private val backend: Provider<ApiCallLogger>
) : Factory<RadarApi> {
    override fun get(): RadarApi {
        return provideRadarApi(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(module: RadarApiModule, backend: Provider<ApiCallLogger>): RadarApiFactory {
            return RadarApiFactory(module, backend)
        }

        /**
         * checkNotNull turns a null from the module into a NullPointerException with this message,
         * so callers never receive a null RadarApi.
         */
        fun provideRadarApi(module: RadarApiModule, backend: ApiCallLogger): RadarApi {
            return Preconditions.checkNotNull(
                module.provideRadarApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

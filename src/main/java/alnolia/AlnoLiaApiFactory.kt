/*
 * Hands Dagger an AlnoLiaApi: get pulls the ApiCallLogger from its Provider on every call and
 * passes it to the module, whose result is checked for null.
 */
package alnolia

import app.config.ApiCallLogger

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class AlnoLiaApiFactory(
    private val module: AlnoLiaApiModule,
    private val backend: Provider<ApiCallLogger>,
) : Factory<AlnoLiaApi> {
    override fun get(): AlnoLiaApi = provideAlnoLiaApi(module, backend.get())

    companion object {
        @JvmStatic
        fun create(
            module: AlnoLiaApiModule,
            backend: Provider<ApiCallLogger>,
        ): AlnoLiaApiFactory = AlnoLiaApiFactory(module, backend)

        // Throws NullPointerException with the given message if the module returns null.
        fun provideAlnoLiaApi(
            module: AlnoLiaApiModule,
            backend: ApiCallLogger,
        ): AlnoLiaApi = Preconditions.checkNotNull(
            module.provideAlnoLiaApi(backend),
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }
}

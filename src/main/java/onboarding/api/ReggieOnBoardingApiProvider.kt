/*
 * Dagger factory that obtains ReggieOnBoardingApi from the module, resolving the Retrofit backend
 * at each get call.
 */
package onboarding.api

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class ReggieOnBoardingApiProvider constructor(
    private val module: ReggieOnBoardingApiModule,
    private val backend: Provider<Retrofit>
) : Factory<ReggieOnBoardingApi> {

    override fun get(): ReggieOnBoardingApi = provideApi(module, backend.get())

    companion object {

        @JvmStatic
        fun create(module: ReggieOnBoardingApiModule, backend: Provider<Retrofit>): ReggieOnBoardingApiProvider =
            ReggieOnBoardingApiProvider(module, backend)

        fun provideApi(module: ReggieOnBoardingApiModule, backend: Retrofit): ReggieOnBoardingApi {
            // A null result from the module fails here with a NullPointerException carrying this
            // message, rather than reaching callers.
            return Preconditions.checkNotNull(module.provideApi(backend), "Cannot return null from a non-@Nullable @Provides method")
        }
    }

}

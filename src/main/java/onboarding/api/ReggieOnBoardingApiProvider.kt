package onboarding.api

import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import retrofit2.Retrofit as j_2

class ReggieOnBoardingApiProvider constructor(
    private val module: ReggieOnBoardingApiModule,
    private val backend: a_2<j_2>
) : e_2<ReggieOnBoardingApi> {

    /**
     * Reads the backend lazily, only when an API instance is requested.
     */
    override fun get(): ReggieOnBoardingApi = provideApi(module, backend.get())

    companion object {

        @JvmStatic
        fun create(module: ReggieOnBoardingApiModule, backend: a_2<j_2>): ReggieOnBoardingApiProvider =
            ReggieOnBoardingApiProvider(module, backend)

        fun provideApi(module: ReggieOnBoardingApiModule, backend: j_2): ReggieOnBoardingApi {
            // A null from the module fails here with this message instead of reaching callers.
            return i_2.checkNotNull(module.provideApi(backend), "Cannot return null from a non-@Nullable @Provides method")
        }
    }

}

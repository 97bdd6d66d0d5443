package prebooking2

import app.config.ApiCallLogger
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2

class PrebookingApiFactory(
    private val module: PrebookingModule,
    private val backend: a_2<ApiCallLogger>
) : e_2<PrebookingApi> {

    /**
     * Each get asks the module for an API built from the current ApiCallLogger instance.
     */
    override fun get(): PrebookingApi {
        return provideApi(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: PrebookingModule,
            backend: a_2<ApiCallLogger>
        ): PrebookingApiFactory {
            return PrebookingApiFactory(module, backend)
        }

        fun provideApi(
            module: PrebookingModule,
            backend: ApiCallLogger
        ): PrebookingApi {
            // A null API from the module is passed to i_2.checkNotNull with this message instead of being
            // handed to the caller.
            return i_2.checkNotNull(
                module.providePrebookingApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

package prebooking2

import app.config.ApiCallLogger
import h7.e_2
import h7.i_2
import qa.a_2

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
            // A null API from the module is passed to i_2.c with this message instead of being
            // handed to the caller.
            return i_2.c(
                module.providePrebookingApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

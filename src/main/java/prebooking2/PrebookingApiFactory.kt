/*
 * Factory that supplies a PrebookingApi. get() resolves an ApiCallLogger from the provider on
 * every call and delegates to provideApi. provideApi asks PrebookingModule to create the API and
 * rejects a null result.
 */
package prebooking2

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PrebookingApiFactory(
    private val module: PrebookingModule,
    private val backend: Provider<ApiCallLogger>
) : Factory<PrebookingApi> {

    /**
     * Calls backend.get() each time, so each PrebookingApi request also requests an ApiCallLogger
     * from its provider.
     */
    override fun get(): PrebookingApi {
        return provideApi(module, backend.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke create as a static method on PrebookingApiFactory.
         */
        @JvmStatic
        fun create(
            module: PrebookingModule,
            backend: Provider<ApiCallLogger>
        ): PrebookingApiFactory {
            return PrebookingApiFactory(module, backend)
        }

        fun provideApi(
            module: PrebookingModule,
            backend: ApiCallLogger
        ): PrebookingApi {
            // A null API from the module is passed to Preconditions.checkNotNull with this message instead of being
            // handed to the caller.
            return Preconditions.checkNotNull(
                module.providePrebookingApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

/*
 * A Dagger Factory that turns the module and a Retrofit Provider into a PinRequestApi on each get
 * call. providePinRequestApi delegates to the module and throws through Preconditions.checkNotNull
 * if the module returns null, because the binding is not marked nullable.
 */
package pin

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class PinRequestApiProvider(
    private val module: PinRequestApiModule,
    private val backend: Provider<Retrofit>
) : Factory<PinRequestApi> {
    override fun get(): PinRequestApi {
        return providePinRequestApi(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(module: PinRequestApiModule, backend: Provider<Retrofit>): PinRequestApiProvider {
            return PinRequestApiProvider(module, backend)
        }

        fun providePinRequestApi(module: PinRequestApiModule, backend: Retrofit): PinRequestApi {
            return Preconditions.checkNotNull(module.providePinRequestApi(backend), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}

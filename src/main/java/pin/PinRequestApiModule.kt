/*
 * Supplies PinRequestApi to Dagger by having the injected Retrofit build the interface.
 */
package pin

import dagger.Provides
import retrofit2.Retrofit

class PinRequestApiModule {
    @Provides
    fun providePinRequestApi(backend: Retrofit): PinRequestApi = backend.create(PinRequestApi::class.java)
}

/*
 * Provides ReservationApi for injection by calling BackendServiceModule.provideBackendService with
 * the ApiCallLogger taken from its provider on each get. provide rejects a null result with a
 * NullPointerException carrying the given message, so a null from the module fails at injection
 * time.
 */
package garlalin

import app.config.ApiCallLogger
import dagger.internal.Factory
import javax.inject.Provider
import reservation2.ReservationApi

class BackendServiceFactory(
  private val module: BackendServiceModule,
  private val backend: Provider<ApiCallLogger>
) : Factory<ReservationApi> {

  override fun get(): ReservationApi {
    return provide(module, backend.get())
  }

  companion object {

    @JvmStatic fun create(module: BackendServiceModule, backend: Provider<ApiCallLogger>):
        BackendServiceFactory {
      return BackendServiceFactory (module, backend)
    }

    fun provide(module: BackendServiceModule, backend: ApiCallLogger):
        ReservationApi {
      return dagger.internal.Preconditions.checkNotNull(module.provideBackendService(backend),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}

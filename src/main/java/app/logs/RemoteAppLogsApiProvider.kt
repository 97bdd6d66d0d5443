/*
 * Dagger factory that builds the log upload API on each get call. It resolves the ApiCallLogger
 * from its provider and passes it, with the module, to the module's provider method.
 */
package app.logs

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions

class RemoteAppLogsApiProvider(
  private val module: RemoteAppLogsModule,
  private val backend: javax.inject.Provider<ApiCallLogger>
) : Factory<RemoteAppLogsApi> {
  override fun get(): RemoteAppLogsApi = provideRemoteAppLogsApi(module, backend.get())

  companion object {
    @JvmStatic
    fun create(module: RemoteAppLogsModule, backend: javax.inject.Provider<ApiCallLogger>):
        RemoteAppLogsApiProvider = RemoteAppLogsApiProvider(module, backend)

    // If the module returns null, checkNotNull throws with the given message.
    fun provideRemoteAppLogsApi(module: RemoteAppLogsModule, backend: ApiCallLogger):
        RemoteAppLogsApi = Preconditions.checkNotNull(module.provideRemoteAppLogsApi(backend),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

/*
 * Dagger factory that builds PushRegistrationApi through PushRegistrationApiModule, pulling
 * ApiCallLogger from its Provider on each get(). The static helper rejects a null module result
 * before handing the API out.
 */
package app.push.di

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class PushRegistrationApiProvider(
  private val module: PushRegistrationApiModule,
  private val backend: Provider<ApiCallLogger>
) : Factory<PushRegistrationApi> {
  override fun get(): PushRegistrationApi =
      provideRegistrationApi(module, backend.get())

  companion object {
    @JvmStatic
    fun create(module: PushRegistrationApiModule, backend: Provider<ApiCallLogger>):
        PushRegistrationApiProvider = PushRegistrationApiProvider(module, backend)

    // checkNotNull throws a NullPointerException with Dagger's message when the module returns
    // null.
    fun provideRegistrationApi(module: PushRegistrationApiModule, backend: ApiCallLogger):
        PushRegistrationApi =
        Preconditions.checkNotNull(
            module.provideRegistrationApi(backend),
            "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}

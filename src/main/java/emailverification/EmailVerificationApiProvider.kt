/*
 * Dagger factory for EmailVerificationApi: get pulls an ApiCallLogger from its Provider and passes
 * it, with the module, to the static helper, which asks the module for the API.
 */
package emailverification

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class EmailVerificationApiProvider(
  private val module: EmailVerificationApiModule,
  private val backend: Provider<ApiCallLogger>
) : Factory<EmailVerificationApi> {
  override fun get(): EmailVerificationApi {
    return provideEmailVerificationApi(module, backend.get())
  }

  companion object {
    @JvmStatic
    fun create(
        module: EmailVerificationApiModule,
        backend: Provider<ApiCallLogger>):
        EmailVerificationApiProvider {
      // Only stores the module and provider; nothing is resolved until get is called.
      return EmailVerificationApiProvider(module, backend)
    }

    fun provideEmailVerificationApi(
        module: EmailVerificationApiModule,
        backend: ApiCallLogger):
        EmailVerificationApi {
      // Throws NullPointerException with this message if the module returns null, so callers never
      // receive null.
      return Preconditions.checkNotNull(
          module.provideEmailVerificationApi(backend),
          "Cannot return null from a non-@Nullable @Provides method",
      )
    }
  }
}

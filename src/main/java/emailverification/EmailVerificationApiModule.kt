/*
 * Supplies EmailVerificationApi by having the injected ApiCallLogger's createApi build it from the
 * interface class.
 */
package emailverification

import app.config.ApiCallLogger
import javax.inject.Singleton

class EmailVerificationApiModule {
  @Singleton
  fun provideEmailVerificationApi(backend: ApiCallLogger): EmailVerificationApi =
      backend.createApi(EmailVerificationApi::class.java)
}

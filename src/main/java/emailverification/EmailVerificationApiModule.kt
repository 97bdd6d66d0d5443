package emailverification

import app.config.ApiCallLogger
import javax.inject.Singleton as Provides

/**
 * Creates the API through the call-logging backend, so requests go through its logging.
 */
class EmailVerificationApiModule {
  @Provides
  fun provideEmailVerificationApi(backend: ApiCallLogger): EmailVerificationApi =
      backend.createApi(EmailVerificationApi::class.java)
}

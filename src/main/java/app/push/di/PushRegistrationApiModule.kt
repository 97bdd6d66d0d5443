/*
 * Provides PushRegistrationApi by asking ApiCallLogger to create an implementation of the
 * interface.
 */
package app.push.di

import app.config.ApiCallLogger
import javax.inject.Singleton

class PushRegistrationApiModule {
  @Singleton
  fun provideRegistrationApi(backend: ApiCallLogger): PushRegistrationApi =
      backend.createApi(PushRegistrationApi::class.java)
}

package app.push.di

import app.config.ApiCallLogger
import javax.inject.Singleton as SingleInstance

class PushRegistrationApiModule {
  /**
   * One registration API per scope, built by the logging backend.
   */
  @SingleInstance
  fun provideRegistrationApi(backend: ApiCallLogger): PushRegistrationApi =
      backend.createApi(PushRegistrationApi::class.java)
}

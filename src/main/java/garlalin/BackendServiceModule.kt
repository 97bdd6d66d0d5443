/*
 * Supplies ReservationApi by asking the ApiCallLogger to create an implementation of that
 * interface.
 */
package garlalin

import app.config.ApiCallLogger
import reservation2.ReservationApi

class BackendServiceModule  {
  @javax.inject.Singleton fun provideBackendService(backend: ApiCallLogger): ReservationApi {
    return backend.createApi(ReservationApi::class.java)
  }
}

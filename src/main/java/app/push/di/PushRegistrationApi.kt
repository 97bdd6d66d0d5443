package app.push.di

import concurrency.Completable
import http.Body
import http.DELETE
import http.POST
import http.Path
import push.data.RegistrationRequestDto

interface PushRegistrationApi {
  /**
   * The raw token is placed into the path to unregister it.
   */
  @DELETE("app/push/customer/v1/unregister/{token}")
  fun unregister(@Path("token") token: String): Completable

  @POST("app/push/customer/v1/register")
  fun register(@Body request: RegistrationRequestDto): Completable
}

/*
 * Retrofit endpoints that register a device for push messages and remove a registration. Both
 * return Completable, so they report only success or failure.
 */
package app.push.di

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import push.data.RegistrationRequestDto

interface PushRegistrationApi {
  /**
   * The token travels in the URL path, so unregistering needs no request body.
   */
  @DELETE("app/push/customer/v1/unregister/{token}")
  fun unregister(@Path("token") token: String): Completable

  @POST("app/push/customer/v1/register")
  fun register(@Body request: RegistrationRequestDto): Completable
}

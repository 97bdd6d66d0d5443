/*
 * Declares a bodiless Retrofit POST to the registration activation-email path, returned as a
 * Completable.
 */
package emailverification

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.POST

interface EmailVerificationApi {
  @POST("customer/cuda/customer/v2/registration/activationemail")
  fun sendVerificationEmail(): Completable
}

package emailverification

import concurrency.Completable
import http.Post

/**
 * The endpoint takes no body; the server identifies the customer from the authenticated call.
 */
interface EmailVerificationApi {
  @Post("customer/cuda/customer/v2/registration/activationemail")
  fun sendVerificationEmail(): Completable
}

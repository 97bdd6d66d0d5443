/*
 * Sends the verification email call through AuthenticatedCallWrapper, handing it the API
 * Completable, a false flag and a label naming the call.
 */
package emailverification

import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Completable

class EmailVerificationRepository(
  private val emailApi: EmailVerificationApi,
  private val authenticatedCallWrapper: AuthenticatedCallWrapper
) {
  fun sendVerificationEmail(): Completable =
      authenticatedCallWrapper.wrapCompletable(
          emailApi.sendVerificationEmail(), false, "EmailVerificationApi.sendEmailVerification")
}

package emailverification

import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class EmailVerificationRepositoryProvider(
  private val emailApi: Provider3<EmailVerificationApi>,
  private val authenticatedCallWrapper: Provider3<AuthenticatedCallWrapper>
) : Factory2<EmailVerificationRepository> {
  /**
   * Both dependencies are fetched from their providers on every call, so each get returns a new
   * repository.
   */
  override fun get(): EmailVerificationRepository {
    return provideEmailVerificationRepository(
        emailApi.get(),
        authenticatedCallWrapper.get())
  }

  companion object {
    @JvmStatic
    fun create(
        emailApi: Provider3<EmailVerificationApi>,
        authenticatedCallWrapper: Provider3<AuthenticatedCallWrapper>):
        EmailVerificationRepositoryProvider {
      return EmailVerificationRepositoryProvider(emailApi, authenticatedCallWrapper)
    }

    /**
     * Static so the repository can be built from already-resolved dependencies.
     */
    fun provideEmailVerificationRepository(
        emailApi: EmailVerificationApi,
        authenticatedCallWrapper: AuthenticatedCallWrapper):
        EmailVerificationRepository {
      return EmailVerificationRepository(emailApi, authenticatedCallWrapper)
    }
  }
}

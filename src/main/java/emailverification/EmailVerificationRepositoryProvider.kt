/*
 * Dagger factory for EmailVerificationRepository: create stores providers for the API and the call
 * wrapper, and each get resolves both and builds the repository through the static helper. Nothing
 * is cached here, so every get yields a new instance.
 */
package emailverification

import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory
import javax.inject.Provider

class EmailVerificationRepositoryProvider(
  private val emailApi: Provider<EmailVerificationApi>,
  private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
) : Factory<EmailVerificationRepository> {
  /**
   * Providers are resolved in constructor-argument order: the API first, then the wrapper.
   */
  override fun get(): EmailVerificationRepository {
    return provideEmailVerificationRepository(
        emailApi.get(),
        authenticatedCallWrapper.get())
  }

  companion object {
    @JvmStatic
    fun create(
        emailApi: Provider<EmailVerificationApi>,
        authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>):
        EmailVerificationRepositoryProvider {
      return EmailVerificationRepositoryProvider(emailApi, authenticatedCallWrapper)
    }

    /**
     * Takes already-resolved dependencies, so a repository can be built without going through
     * Provider instances.
     */
    fun provideEmailVerificationRepository(
        emailApi: EmailVerificationApi,
        authenticatedCallWrapper: AuthenticatedCallWrapper):
        EmailVerificationRepository {
      return EmailVerificationRepository(emailApi, authenticatedCallWrapper)
    }
  }
}

package authentication.session

import authentication.data.RefreshableAuthTokenProvider
import factories.Factory2
import providers.Provider3

/**
 * Builds a new session token provider on every get, pulling the refreshable provider from its
 * source each time.
 */
class SessionTokenProviderFactory(private val refreshableTokenProviderSource: Provider3<RefreshableAuthTokenProvider>) : Factory2<SessionTokenProvider> {
  override operator fun get(): SessionTokenProvider {
    return newProvider(refreshableTokenProviderSource.get())
  }

  companion object {
    @JvmStatic
    fun create(refreshableTokenProviderSource: Provider3<RefreshableAuthTokenProvider>): SessionTokenProviderFactory = SessionTokenProviderFactory(refreshableTokenProviderSource)

    /**
     * Direct construction path, usable without a factory instance.
     */
    @JvmStatic
    fun newProvider(refreshableTokenProvider: RefreshableAuthTokenProvider) =
        SessionTokenProvider(refreshableTokenProvider)
  }
}

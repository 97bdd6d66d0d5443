/*
 * Creates SessionTokenProvider instances for injection, fetching the RefreshableAuthTokenProvider
 * from its Provider each time get is called.
 */
package authentication.session

import authentication.data.RefreshableAuthTokenProvider
import dagger.internal.Factory
import javax.inject.Provider

class SessionTokenProviderFactory(private val refreshableTokenProviderSource: Provider<RefreshableAuthTokenProvider>) : Factory<SessionTokenProvider> {
  override fun get(): SessionTokenProvider {
    // Every get constructs a fresh SessionTokenProvider, so any sharing of one instance is left to
    // whoever holds this factory.
    return newProvider(refreshableTokenProviderSource.get())
  }

  companion object {
    @JvmStatic
    fun create(refreshableTokenProviderSource: Provider<RefreshableAuthTokenProvider>): SessionTokenProviderFactory = SessionTokenProviderFactory(refreshableTokenProviderSource)

    @JvmStatic
    fun newProvider(refreshableTokenProvider: RefreshableAuthTokenProvider) =
        SessionTokenProvider(refreshableTokenProvider)
  }
}

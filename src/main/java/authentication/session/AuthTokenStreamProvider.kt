/*
 * Builds an AuthTokenProvider on demand through AuthTokenModule. Each get call pulls a
 * SessionTokenProvider from the injected Provider, passes it to the module, and checks the result
 * for null before returning it.
 */
package authentication.session

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.webview.login.AuthTokenProvider

class AuthTokenStreamProvider(private val module: AuthTokenModule, private val tokenProviderSource: Provider<SessionTokenProvider>) : Factory<AuthTokenProvider> {
  override fun get(): AuthTokenProvider {
    return provideStream(module, tokenProviderSource.get())
  }

  companion object {
    @JvmStatic
    fun newInstance(module: AuthTokenModule, tokenProviderSource: Provider<SessionTokenProvider>): AuthTokenStreamProvider = AuthTokenStreamProvider(module, tokenProviderSource)

    @JvmStatic
    fun provideStream(module: AuthTokenModule, tokenProvider: SessionTokenProvider): AuthTokenProvider {
      // Throws with this message if the module method ever yields null, instead of handing null to
      // callers.
      return Preconditions.checkNotNull(module.provideAuthTokenStream(tokenProvider), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}

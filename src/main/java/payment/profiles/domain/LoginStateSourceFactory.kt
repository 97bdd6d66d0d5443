/*
 * Dagger factory that builds a LoginStateSource from a DeepLinkResolver provider and a
 * LoginStateObservable provider. get() takes one value from each provider per call and passes both
 * to newInstance, so every call returns a new LoginStateSource.
 */
package payment.profiles.domain

import app.config.DeepLinkResolver
import dagger.internal.Factory
import javax.inject.Provider
import app.webview.login.LoginStateObservable

public class LoginStateSourceFactory(
  private val currentEnvironment: Provider<DeepLinkResolver>,
  private val loggedIn: Provider<LoginStateObservable>
) : Factory<LoginStateSource> {
  public override fun `get`(): LoginStateSource = newInstance(currentEnvironment.get(),
      loggedIn.get())

  public companion object {
    public const val stability: Int = 8

    @JvmStatic
    public fun create(currentEnvironment: Provider<DeepLinkResolver>,
        loggedIn: Provider<LoginStateObservable>): LoginStateSourceFactory =
        LoginStateSourceFactory(currentEnvironment, loggedIn)

    // Calls the constructor directly with already resolved instances, without going through any
    // providers.
    @JvmStatic
    public fun newInstance(currentEnvironment: DeepLinkResolver, loggedIn: LoginStateObservable):
        LoginStateSource = LoginStateSource(currentEnvironment, loggedIn)
  }
}

/*
 * Dagger-style factory that builds a LoginStateStore from three providers; get() resolves the
 * deep-link resolver and the login observable at once but defers the locale helper.
 */
package login.state

import app.info.display.LocaleHelper
import app.webview.login.LoginStateObservable
import app.config.DeepLinkResolver
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class LoginStateProvider(
  private val environment: Provider<DeepLinkResolver>,
  private val loggedIn: Provider<LoginStateObservable>,
  private val localeProvider: Provider<LocaleHelper>,
) : Factory<LoginStateStore> {
  override fun get(): LoginStateStore {
    // DoubleCheck.lazy delays creating the LocaleHelper until the store first asks for it, then
    // reuses that one instance.
    return createStore(environment.get(), loggedIn.get(), DoubleCheck.lazy(localeProvider))
  }

  companion object {
    @JvmStatic
    fun create(
      environment: Provider<DeepLinkResolver>,
      loggedIn: Provider<LoginStateObservable>,
      localeProvider: Provider<LocaleHelper>,
    ): LoginStateProvider {
      return LoginStateProvider(environment, loggedIn, localeProvider)
    }

    /**
     * Builds the store directly from already-resolved dependencies, without going through the
     * providers.
     */
    fun createStore(
      environment: DeepLinkResolver,
      loggedIn: LoginStateObservable,
      localeProvider: Lazy<LocaleHelper>,
    ): LoginStateStore {
      return LoginStateStore(environment, loggedIn, localeProvider)
    }
  }
}

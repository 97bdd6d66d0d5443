/*
 * Resolves which command the auth web view should run. If the account authenticator reports
 * support, it emits Idle straight away. Otherwise it takes the first value from the location
 * storage, builds a Login deep-link URL for it and wraps that URL in ShowWebView. Both lazy
 * dependencies are resolved only on that second path.
 */
package auth.token

import scopes.Injectable
import io.reactivex.rxjava3.functions.Function
import dagger.Lazy
import authentication.ui.WebViewCommand
import authenticator.AccountAuthenticator
import io.reactivex.rxjava3.core.Single
import app.config.DeepLinkResolver
import app.config.DeepLinkResolver.Destination.Login
import locationstorage.CurrentLocationStorage

@Injectable
class AuthRepository(
    private val account: AccountAuthenticator,
    private val currentCityRepository: Lazy<CurrentLocationStorage>,
    private val currentEnvironment: Lazy<DeepLinkResolver>,
) {

    private fun buildCityObservable(): Single<WebViewCommand> = currentCityRepository
        .get()
        .observableGet()
        .map { currentEnvironment.get().buildUrl(Login(it)) }
        .firstOrError()
        .map(CityNameMapper)

    fun observeStatus(): Single<WebViewCommand> = when {
        account.isSupported() -> Single.just(WebViewCommand.Idle)
        else -> buildCityObservable()
    }

    private object CityNameMapper : Function<String, WebViewCommand> {
        override fun apply(url: String) = WebViewCommand.ShowWebView(url)
    }
}

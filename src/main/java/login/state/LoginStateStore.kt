/*
 * Turns a boolean login stream into LoginState values and lets callers force a fresh subscription
 * to that stream through refresh().
 */
package login.state

import app.info.display.LocaleHelper
import scopes.Injectable
import app.webview.login.LoginStateObservable
import com.jakewharton.rxrelay3.PublishRelay
import app.config.DeepLinkResolver
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable

@Injectable
class LoginStateStore(
  val environment: DeepLinkResolver,
  val loggedIn: LoginStateObservable,
  private val localeProvider: Lazy<LocaleHelper>,
) {

  /**
   * startWithItem gives the first trigger, since a PublishRelay replays nothing; each later
   * refresh makes switchMap drop the old login subscription and subscribe again.
   */
  private val refreshRelay = PublishRelay.create<Unit>()

  fun refresh() {
    refreshRelay.accept(Unit)
  }

  // Re-evaluated from the login observable whenever refresh() is called.
  val loginState: Observable<LoginState> =
    refreshRelay
      .startWithItem(Unit)
      .switchMap { loggedIn.observe() }
      .map { isUserLoggedIn ->
        if (isUserLoggedIn) {
          // The favorites URL is rebuilt on every true emission rather than cached.
          LoginState.UserLoggedIn(environment.buildUrl(DeepLinkResolver.Destination.Favorites))
        } else {
          LoginState.LoggedOut
        }
      }
}

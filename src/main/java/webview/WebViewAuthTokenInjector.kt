package webview

import app.webview.login.AuthTokenProvider
import authentication.data.RefreshableAuthTokenProvider
import com.jakewharton.rxrelay3.BehaviorRelay
import dagger.Lazy
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import rx.observers.subscribeStrictly

/**
 * Manages the process of obtaining the current auth token and injecting it into the provided web view. It is responsible for
 * disconnecting the auth token request when we are not currently wanting an injection to occur.
 */
@Injectable
class WebViewAuthTokenInjector(
  private val authTokenProvider: Lazy<AuthTokenProvider>,
  private val mainThread: Scheduler,
  private val refreshableAuthTokenProvider: Lazy<RefreshableAuthTokenProvider>
) {
  /**
   * Starts holding Unit, so a bind fetches a token at once without waiting for requestInjection.
   */
  private val authTokenTrigger = BehaviorRelay.createDefault(Unit)
  private val disposables = CompositeDisposable()

  /**
   * switchMap drops an unfinished token request whenever a new trigger arrives, so only the latest
   * request delivers. The token is passed on on the main thread.
   */
  fun bind(injectToken: (String) -> Unit) {
    disposables.add(
      authTokenTrigger
        .switchMap { authTokenProvider.get().getAuthToken() }
        .observeOn(mainThread)
        .subscribeStrictly { injectToken(it.token) }
    )
  }

  fun requestInjection() {
    authTokenTrigger.accept(Unit)
  }

  /**
   * Only asks the provider to refresh; nothing here re-triggers injection.
   */
  fun refreshToken() {
    refreshableAuthTokenProvider.get().requestRefresh()
  }

  /**
   * clear keeps the container usable, so bind can be called again after unbind.
   */
  fun unbind() {
    disposables.clear()
  }
}

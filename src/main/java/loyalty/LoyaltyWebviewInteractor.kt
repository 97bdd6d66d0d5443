/*
 * Chooses the loyalty webview's state: each subscription reads the first enabled flag and emits
 * ShowUrl with the current url when true, Refresh when false. reload() feeds the relay given to
 * refreshOn, and setUrl replaces url only with http or https addresses.
 */
package loyalty

import android.webkit.URLUtil
import com.jakewharton.rxrelay3.PublishRelay
import app.config.DeepLinkResolver
import app.config.VehicleSettingsSource
import feature.loyalty.webview.ui.LoyaltyWebviewState
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.extensions.refreshOn

@Injectable
class LoyaltyWebviewInteractor(
  environment: DeepLinkResolver,
  user: VehicleSettingsSource
) {

  private val reloadRelay = PublishRelay.create<Unit>()
  private var url: String = environment.buildUrl(DeepLinkResolver.Destination.Profile)

  /**
   * A getter rather than a stored Single, so url is read each time the chain runs and picks up
   * setUrl changes.
   */
  private val initialState: Single<LoyaltyWebviewState>
    get() = Single.just(LoyaltyWebviewState.ShowUrl(url))
  val state: Observable<LoyaltyWebviewState> = Observable.defer {
    user.observeEnabled()
      .firstOrError()
      .flatMap { isLoggedIn ->
        when(isLoggedIn) {
          true -> initialState
          false -> Single.just(LoyaltyWebviewState.Refresh)
        }
      }
      .refreshOn(reloadRelay)
  }

  fun reload() {
    reloadRelay.accept(Unit)
  }

  fun setUrl(url: String) {
    if (URLUtil.isNetworkUrl(url)) {
      this.url = url
    }
  }
}

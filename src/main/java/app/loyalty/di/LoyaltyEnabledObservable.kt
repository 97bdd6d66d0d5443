/*
 * Publishes whether the loyalty program is on by turning each login-state emission into either a
 * feature-toggle stream or a fixed false. Both dependencies arrive as Lazy, so neither is resolved
 * until something subscribes. The resulting stream is wrapped in shareReplay for its subscribers.
 */
package app.loyalty.di

import dagger.Lazy
import app.webview.login.LoginStateObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import app.config.FeatureToggles
import io.reactivex.rxjava3.functions.Function
import rx.extensions.shareReplay
import toggle.data.Feature

class LoyaltyEnabledObservable(
  loggedIn: Lazy<LoginStateObservable>,
  featureToggles: Lazy<FeatureToggles>
) {
  /**
   * defer delays resolving the login stream until subscription. switchMap drops the previous
   * toggle stream whenever login state changes, so a logout replaces toggle values with false.
   */
  val enabled: Observable<Boolean> = Observable.defer {
      loggedIn.get().observe().switchMap(LoyaltyFeatureMapper(featureToggles))
  }.shareReplay()

  // The loyalty program is only enabled for logged-in users with the feature toggle on.
  private class LoyaltyFeatureMapper(
    private val featureToggles: Lazy<FeatureToggles>
  ) : Function<Boolean, ObservableSource<out Boolean>> {
    fun toLoyaltyEnabled(loggedIn: Boolean): ObservableSource<out Boolean> =
        if (loggedIn) {
            featureToggles.get().isEnabled(Feature.LOYALTY_PROGRAM)
        } else {
            Observable.just(false)
        }

    // The Rx entry point, which delegates to toLoyaltyEnabled so the mapping can also be called
    // directly.
    override fun apply(t: Boolean): ObservableSource<out Boolean> = toLoyaltyEnabled(t)
  }
}

/*
 * Dagger factory that builds a new LoyaltyEnabledObservable on each get(). It wraps both Providers
 * in DoubleCheck lazies, so login state and feature toggles resolve only on first use. create
 * builds the factory, and newLoyaltyEnabled is the bare constructor call.
 */
package app.loyalty.di

import dagger.Lazy
import app.webview.login.LoginStateObservable
import app.config.FeatureToggles
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

internal class LoyaltyEnabledProvider(
  private val loggedIn: Provider<LoginStateObservable>,
  private val featureToggles: Provider<FeatureToggles>
) : Factory<LoyaltyEnabledObservable> {
  /**
   * Each call creates a new instance with new Lazy wrappers, and nothing is cached across calls.
   */
  override fun get(): LoyaltyEnabledObservable = newLoyaltyEnabled(
              DoubleCheck.lazy(loggedIn),
              DoubleCheck.lazy(featureToggles))

  companion object {
    @JvmStatic
    fun create(loggedIn: Provider<LoginStateObservable>, featureToggles: Provider<FeatureToggles>):
        LoyaltyEnabledProvider = LoyaltyEnabledProvider(loggedIn, featureToggles)

    fun newLoyaltyEnabled(
      loggedIn: Lazy<LoginStateObservable>,
      featureToggles: Lazy<FeatureToggles>
    ): LoyaltyEnabledObservable = LoyaltyEnabledObservable(loggedIn, featureToggles)
  }
}

/*
 * Fills every injected field of DrunkDrivingWebViewActivity from Dagger providers. injectMembers
 * first sets the base-class fields through BaseWebViewActivityMembersInjector and then sets the
 * subclass's own appAnalytics field. Two different AnalyticsTracker types take part: the
 * analytics3 one goes to the base class and the app.config one goes to appAnalytics.
 */
package map.panel.ui.vehicle.drunkdriver

import com.squareup.moshi.Moshi
import app.config.AnalyticsTracker
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

public class DrunkDrivingWebViewActivityMembersInjector(
  private val analytics: Provider<analytics3.AnalyticsTracker>,
  private val appBuildConfig: Provider<DeviceInfoProvider>,
  private val currentEnvironment: Provider<DeepLinkResolver>,
  private val moshi: Provider<kotlin.Lazy<Moshi>>,
  private val usercentricsBridge: Provider<WebSessionBridge>,
  private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
  private val appAnalytics: Provider<AnalyticsTracker>
) : MembersInjector<DrunkDrivingWebViewActivity> {
  override fun injectMembers(instance: DrunkDrivingWebViewActivity) {
    // DoubleCheck.lazy defers the provider call until the first get and reuses that single value
    // afterwards, so the tracker is not built during injection.
    BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
    BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
    BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
    // The provider already yields a kotlin.Lazy, so it is passed on as is without another wrapper.
    BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
    BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
    BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
        DoubleCheck.lazy(webViewAuthTokenInjector))
    // Runs after the base-class fields and assigns the lateinit field that logAnalyticsEvent
    // reads.
    injectAppAnalytics(instance, appAnalytics.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      analytics: Provider<analytics3.AnalyticsTracker>,
      appBuildConfig: Provider<DeviceInfoProvider>,
      currentEnvironment: Provider<DeepLinkResolver>,
      moshi: Provider<kotlin.Lazy<Moshi>>,
      usercentricsBridge: Provider<WebSessionBridge>,
      webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
      appAnalytics: Provider<AnalyticsTracker>
    ): MembersInjector<DrunkDrivingWebViewActivity> = DrunkDrivingWebViewActivityMembersInjector(analytics,
        appBuildConfig, currentEnvironment, moshi, usercentricsBridge, webViewAuthTokenInjector,
        appAnalytics)

    public fun injectAppAnalytics(instance: DrunkDrivingWebViewActivity, appAnalytics: AnalyticsTracker) {
      instance.appAnalytics = appAnalytics
    }
  }
}

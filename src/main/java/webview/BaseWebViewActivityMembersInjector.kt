/*
 * Fills the six dependency fields of a BaseWebViewActivity from Dagger providers. injectMembers
 * reads each provider and passes the result to a matching static setter, which only assigns the
 * field, so callers can also use the setters one at a time. Analytics and the auth token injector
 * are wrapped with DoubleCheck.lazy, so they are created on first use and then reused. The other
 * four are fetched at once, and moshi arrives as a Kotlin Lazy built by its own provider.
 */
package webview

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.MembersInjector
import dagger.internal.DoubleCheck
import kotlin.Lazy as LazyValue
import javax.inject.Provider

public class BaseWebViewActivityMembersInjector(
  private val analytics: Provider<AnalyticsTracker>,
  private val appBuildConfig: Provider<DeviceInfoProvider>,
  private val currentEnvironment: Provider<DeepLinkResolver>,
  private val moshi: Provider<LazyValue<Moshi>>,
  private val usercentricsBridge: Provider<WebSessionBridge>,
  private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
) : MembersInjector<BaseWebViewActivity> {
  override fun injectMembers(instance: BaseWebViewActivity) {
    // DoubleCheck.lazy calls the provider's get() at most once, on the first access of the Lazy,
    // not while injecting.
    injectAnalytics(instance, DoubleCheck.lazy(analytics))
    injectAppBuildConfig(instance, appBuildConfig.get())
    injectCurrentEnvironment(instance, currentEnvironment.get())
    // Unlike analytics, this Lazy comes straight from its provider, so any caching depends on how
    // that provider built it.
    injectMoshi(instance, moshi.get())
    injectUsercentricsBridge(instance, usercentricsBridge.get())
    injectWebViewAuthTokenInjector(instance, DoubleCheck.lazy(webViewAuthTokenInjector))
  }

  public companion object {
    /**
     * Builds an injector that only holds the providers; none of them is called until injectMembers
     * runs.
     */
    @JvmStatic
    public fun create(
      analytics: Provider<AnalyticsTracker>,
      appBuildConfig: Provider<DeviceInfoProvider>,
      currentEnvironment: Provider<DeepLinkResolver>,
      moshi: Provider<LazyValue<Moshi>>,
      usercentricsBridge: Provider<WebSessionBridge>,
      webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    ): MembersInjector<BaseWebViewActivity> = BaseWebViewActivityMembersInjector(analytics,
        appBuildConfig, currentEnvironment, moshi, usercentricsBridge, webViewAuthTokenInjector)

    @JvmStatic
    public fun injectAnalytics(instance: BaseWebViewActivity,
        analytics: dagger.Lazy<AnalyticsTracker>) {
      instance.analytics = analytics
    }

    @JvmStatic
    public fun injectAppBuildConfig(instance: BaseWebViewActivity,
        appBuildConfig: DeviceInfoProvider) {
      instance.appBuildConfig = appBuildConfig
    }

    @JvmStatic
    public fun injectCurrentEnvironment(instance: BaseWebViewActivity,
        currentEnvironment: DeepLinkResolver) {
      instance.currentEnvironment = currentEnvironment
    }

    @JvmStatic
    public fun injectMoshi(instance: BaseWebViewActivity, moshi: LazyValue<Moshi>) {
      instance.moshi = moshi
    }

    @JvmStatic
    public fun injectUsercentricsBridge(instance: BaseWebViewActivity,
        usercentricsBridge: WebSessionBridge) {
      instance.usercentricsBridge = usercentricsBridge
    }

    @JvmStatic
    public fun injectWebViewAuthTokenInjector(instance: BaseWebViewActivity,
        webViewAuthTokenInjector: dagger.Lazy<WebViewAuthTokenInjector>) {
      instance.webViewAuthTokenInjector = webViewAuthTokenInjector
    }
  }
}

package webview

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.MembersInjector
import dagger.internal.DoubleCheck as Providers
import kotlin.Lazy as LazyValue
import javax.inject.Provider as Provider3

/**
 * Sets each member of a BaseWebViewActivity from its provider; subclasses rely on these being
 * filled before the base onCreate.
 */
public class BaseWebViewActivityMembersInjector(
  private val analytics: Provider3<AnalyticsTracker>,
  private val appBuildConfig: Provider3<DeviceInfoProvider>,
  private val currentEnvironment: Provider3<DeepLinkResolver>,
  private val moshi: Provider3<LazyValue<Moshi>>,
  private val usercentricsBridge: Provider3<WebSessionBridge>,
  private val webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
) : MembersInjector<BaseWebViewActivity> {
  override fun injectMembers(instance: BaseWebViewActivity) {
    // Analytics and the token injector are wrapped lazily, so they are built only on first get;
    // the other members are resolved right away.
    injectAnalytics(instance, Providers.lazy(analytics))
    injectAppBuildConfig(instance, appBuildConfig.get())
    injectCurrentEnvironment(instance, currentEnvironment.get())
    injectMoshi(instance, moshi.get())
    injectUsercentricsBridge(instance, usercentricsBridge.get())
    injectWebViewAuthTokenInjector(instance, Providers.lazy(webViewAuthTokenInjector))
  }

  public companion object {
    /**
     * Static factory so generated graph code can build the injector without calling the
     * constructor directly.
     */
    @JvmStatic
    public fun create(
      analytics: Provider3<AnalyticsTracker>,
      appBuildConfig: Provider3<DeviceInfoProvider>,
      currentEnvironment: Provider3<DeepLinkResolver>,
      moshi: Provider3<LazyValue<Moshi>>,
      usercentricsBridge: Provider3<WebSessionBridge>,
      webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
    ): MembersInjector<BaseWebViewActivity> = BaseWebViewActivityMembersInjector(analytics,
        appBuildConfig, currentEnvironment, moshi, usercentricsBridge, webViewAuthTokenInjector)

    /**
     * Each setter is static so subclass injectors can reuse it for the inherited fields.
     */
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

    /**
     * The injector is handed over as a Lazy, so its relay and disposables are not created until
     * the activity first uses it.
     */
    @JvmStatic
    public fun injectWebViewAuthTokenInjector(instance: BaseWebViewActivity,
        webViewAuthTokenInjector: dagger.Lazy<WebViewAuthTokenInjector>) {
      instance.webViewAuthTokenInjector = webViewAuthTokenInjector
    }
  }
}

package payment.profiles.ui

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck as Providers
import kotlin.Lazy
import dagger.MembersInjector
import app.webview.login.WebLogin
import javax.inject.Provider as Provider3
import webview.AccountStatefulWebViewActivityMembersInjector
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

/**
 * Supplies every injected member of PaymentProfilesActivity, including the ones declared on its
 * web-view base classes, from one set of providers.
 */
class PaymentProfilesActivity_MembersInjector(
    private val analytics: Provider3<AnalyticsTracker>,
    private val appBuildConfig: Provider3<DeviceInfoProvider>,
    private val currentEnvironment: Provider3<DeepLinkResolver>,
    private val moshi: Provider3<Lazy<Moshi>>,
    private val usercentricsBridge: Provider3<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
    private val webLogin: Provider3<WebLogin>,
    private val presenter: Provider3<PaymentProfilesPresenter>
) : MembersInjector<PaymentProfilesActivity> {
  override fun injectMembers(instance: PaymentProfilesActivity) {
    // Analytics and the auth-token injector are wrapped with Providers.lazy, so their provider is
    // not queried here; all other providers are resolved immediately with get().
    BaseWebViewActivityMembersInjector.injectAnalytics(instance,
        Providers.lazy(analytics))
    BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
    BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance,
        currentEnvironment.get())
    // The provider yields a Lazy<Moshi>, so the Moshi instance itself is still deferred after this
    // call.
    BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
    BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance,
        usercentricsBridge.get())
    BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
        Providers.lazy(webViewAuthTokenInjector))
    // Base-class members are set before the presenter, so the presenter is assigned last.
    AccountStatefulWebViewActivityMembersInjector.injectWebLogin(instance, webLogin.get())
    injectPresenter(instance, presenter.get())
  }

  companion object {
    /**
     * Static so callers can build the injector without an instance.
     */
    @JvmStatic
    fun create(analytics: Provider3<AnalyticsTracker>,
        appBuildConfig: Provider3<DeviceInfoProvider>,
        currentEnvironment: Provider3<DeepLinkResolver>,
        moshi: Provider3<Lazy<Moshi>>,
        usercentricsBridge: Provider3<WebSessionBridge>,
        webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
        webLogin: Provider3<WebLogin>,
        presenter: Provider3<PaymentProfilesPresenter>): MembersInjector<PaymentProfilesActivity> =
        PaymentProfilesActivity_MembersInjector(analytics, appBuildConfig, currentEnvironment,
            moshi, usercentricsBridge, webViewAuthTokenInjector, webLogin, presenter)

    /**
     * Overwrites any presenter already assigned to the activity.
     */
    fun injectPresenter(instance: PaymentProfilesActivity, presenter: PaymentProfilesPresenter) {
      instance.presenter = presenter
    }
  }
}

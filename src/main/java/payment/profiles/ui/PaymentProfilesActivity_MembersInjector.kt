/*
 * Fills the injectable fields of an existing PaymentProfilesActivity from eight providers held
 * since construction. injectMembers hands each value to a static injector. Six web-view fields go
 * through BaseWebViewActivityMembersInjector, the web login through
 * AccountStatefulWebViewActivityMembersInjector, and the presenter through the companion's own
 * injectPresenter. The class only assigns fields on the instance it is given.
 */
package payment.profiles.ui

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck
import kotlin.Lazy
import dagger.MembersInjector
import app.webview.login.WebLogin
import javax.inject.Provider
import webview.AccountStatefulWebViewActivityMembersInjector
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

/**
 * The providers are stored, not resolved. Every injectMembers call queries them again, so whether
 * two activities share an object depends on each provider's own scoping.
 */
class PaymentProfilesActivity_MembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<DeviceInfoProvider>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val webLogin: Provider<WebLogin>,
    private val presenter: Provider<PaymentProfilesPresenter>
) : MembersInjector<PaymentProfilesActivity> {
  override fun injectMembers(instance: PaymentProfilesActivity) {
    // Analytics and the auth-token injector are wrapped with DoubleCheck.lazy, so their provider is
    // not queried here; all other providers are resolved immediately with get().
    BaseWebViewActivityMembersInjector.injectAnalytics(instance,
        DoubleCheck.lazy(analytics))
    BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
    BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance,
        currentEnvironment.get())
    // This provider yields a kotlin Lazy wrapper, and that wrapper is what gets injected, not a
    // Moshi instance.
    BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
    BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance,
        usercentricsBridge.get())
    BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
        DoubleCheck.lazy(webViewAuthTokenInjector))
    AccountStatefulWebViewActivityMembersInjector.injectWebLogin(instance, webLogin.get())
    // The presenter is assigned last, after all web-view and login fields are set.
    injectPresenter(instance, presenter.get())
  }

  companion object {
    /**
     * JvmStatic lets Java callers call create on the class itself without going through the
     * companion instance.
     */
    @JvmStatic
    fun create(analytics: Provider<AnalyticsTracker>,
        appBuildConfig: Provider<DeviceInfoProvider>,
        currentEnvironment: Provider<DeepLinkResolver>,
        moshi: Provider<Lazy<Moshi>>,
        usercentricsBridge: Provider<WebSessionBridge>,
        webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
        webLogin: Provider<WebLogin>,
        presenter: Provider<PaymentProfilesPresenter>): MembersInjector<PaymentProfilesActivity> =
        PaymentProfilesActivity_MembersInjector(analytics, appBuildConfig, currentEnvironment,
            moshi, usercentricsBridge, webViewAuthTokenInjector, webLogin, presenter)

    /**
     * Writes the field directly, so it can also be used on its own to set only the presenter, for
     * example in tests.
     */
    fun injectPresenter(instance: PaymentProfilesActivity, presenter: PaymentProfilesPresenter) {
      instance.presenter = presenter
    }
  }
}

/*
 * Fills the imprint activity's fields after the activity has been constructed. injectMembers
 * resolves each provider and passes the value to the static setters of the base web-view
 * activity's injector. It then sets the presenter through this class's own companion. Analytics
 * and the auth-token injector are wrapped with DoubleCheck.lazy, so each is built on the first get
 * and cached after that. The other dependencies are resolved right away, at injection time.
 */
package privacy.ui

import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck
import dagger.MembersInjector
import javax.inject.Provider
import analytics3.AnalyticsTracker
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

public class ImprintActivityMembersInjector(
  private val analytics: Provider<AnalyticsTracker>,
  private val appBuildConfig: Provider<DeviceInfoProvider>,
  private val currentEnvironment: Provider<DeepLinkResolver>,
  private val moshi: Provider<Lazy<Moshi>>,
  private val usercentricsBridge: Provider<WebSessionBridge>,
  private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
  private val presenter: Provider<PrivacyPresenter>
) : MembersInjector<ImprintAndPrivacyPolicyActivity> {
  override fun injectMembers(instance: ImprintAndPrivacyPolicyActivity) {
    // Lazy and memoized, so the tracker is only built when the activity first calls
    // analytics.get().
    BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
    BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
    BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
    // The provider already yields a Lazy, so it is passed through without another DoubleCheck
    // wrapper.
    BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
    BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
    BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
        DoubleCheck.lazy(webViewAuthTokenInjector))
    // The presenter is injected last, after the base-class fields, because it is the one field
    // this activity declares itself.
    ImprintActivityMembersInjector.injectPresenter(instance, presenter.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      analytics: Provider<AnalyticsTracker>,
      appBuildConfig: Provider<DeviceInfoProvider>,
      currentEnvironment: Provider<DeepLinkResolver>,
      moshi: Provider<Lazy<Moshi>>,
      usercentricsBridge: Provider<WebSessionBridge>,
      webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
      presenter: Provider<PrivacyPresenter>
    ): MembersInjector<ImprintAndPrivacyPolicyActivity> = ImprintActivityMembersInjector(analytics,
        appBuildConfig, currentEnvironment, moshi, usercentricsBridge, webViewAuthTokenInjector,
        presenter)

    /**
     * Assigns the lateinit presenter field. If the field is read before this runs, it throws.
     */
    public fun injectPresenter(instance: ImprintAndPrivacyPolicyActivity, presenter: PrivacyPresenter) {
      instance.presenter = presenter
    }
  }
}

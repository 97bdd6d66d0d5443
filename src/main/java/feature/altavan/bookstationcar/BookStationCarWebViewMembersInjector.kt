/*
 * Dagger members injector that fills the fields of a BookStationCarWebView. injectMembers first
 * sets the base-class members through BaseWebViewActivityMembersInjector, then the two fields the
 * activity declares itself, localeProvider and presenter. create builds it from the eight
 * providers in constructor order.
 */
package feature.altavan.bookstationcar

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck
import dagger.MembersInjector
import kotlin.Lazy
import app.info.display.LocaleHelper
import javax.inject.Provider
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

@Suppress("DEPRECATION", "GrazieInspection")
class BookStationCarWebViewMembersInjector(
  private val analytics: Provider<AnalyticsTracker>,
  private val appBuildConfig: Provider<DeviceInfoProvider>,
  private val currentEnvironment: Provider<DeepLinkResolver>,
  private val moshi: Provider<Lazy<Moshi>>,
  private val usercentricsBridge: Provider<WebSessionBridge>,
  private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
  private val localeProvider: Provider<LocaleHelper>,
  private val presenter: Provider<BookStationCarPresenter>
) : MembersInjector<BookStationCarWebView> {
  /**
   * Each call asks the providers again, so whether two activities share an object depends on how
   * each provider is bound.
   */
  override fun injectMembers(instance: BookStationCarWebView) {
    // analytics and webViewAuthTokenInjector are wrapped in DoubleCheck.lazy, so each is created
    // on first use and then reused by this activity. The other dependencies are resolved
    // immediately.
    BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
    BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
    BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
    BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
    BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
    BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
        DoubleCheck.lazy(webViewAuthTokenInjector))
    injectLocaleProvider(instance, localeProvider.get())
    // presenter must be set here because onStart calls presenter.onStart without any check.
    injectPresenter(instance, presenter.get())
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
      localeProvider: Provider<LocaleHelper>,
      presenter: Provider<BookStationCarPresenter>
    ): MembersInjector<BookStationCarWebView> = BookStationCarWebViewMembersInjector(analytics,
        appBuildConfig, currentEnvironment, moshi,
        usercentricsBridge, webViewAuthTokenInjector, localeProvider,
        presenter)

    /**
     * Static setters that assign the public lateinit fields directly, with no checks.
     */
    public fun injectLocaleProvider(instance: BookStationCarWebView, localeProvider: LocaleHelper)
        {
      instance.localeProvider = localeProvider
    }

    public fun injectPresenter(instance: BookStationCarWebView, presenter: BookStationCarPresenter)
        {
      instance.presenter = presenter
    }
  }
}

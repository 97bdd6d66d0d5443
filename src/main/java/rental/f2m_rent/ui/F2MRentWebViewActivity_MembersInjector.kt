/*
 * Fills the injected fields of F2MRentWebViewActivity and its BaseWebViewActivity parent from
 * eight providers. injectMembers sets the six base fields first through
 * BaseWebViewActivityMembersInjector, then sets the presenter and the image capture interactor
 * through the companion's setters. Six of the providers are resolved at injection time. Analytics
 * and the auth token injector are instead handed over as lazy wrappers.
 */
package rental.f2m_rent.ui

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import kotlin.Lazy
import dagger.internal.DoubleCheck
import files.ImageCaptureInteractor
import dagger.MembersInjector
import javax.inject.Provider
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

class F2MRentWebViewActivity_MembersInjector(
  private val analyticsProvider: Provider<AnalyticsTracker>,
  private val appBuildConfigProvider: Provider<DeviceInfoProvider>,
  private val currentEnvironmentProvider: Provider<DeepLinkResolver>,
  private val moshiProvider: Provider<Lazy<Moshi>>,
  private val usercentricsBridgeProvider: Provider<WebSessionBridge>,
  private val webViewAuthTokenInjectorProvider: Provider<WebViewAuthTokenInjector>,
  private val f2mRentPresenterProvider: Provider<F2MRentPresenter>,
  private val imageCaptureInteractorProvider: Provider<ImageCaptureInteractor>
) : MembersInjector<F2MRentWebViewActivity> {
  override fun injectMembers(instance: F2MRentWebViewActivity) {
    // DoubleCheck.lazy delays analyticsProvider.get() until the Lazy is first read and returns
    // that same instance on every later read.
    BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analyticsProvider))
    BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfigProvider.get())
    BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironmentProvider.get())
    // This provider already yields a Lazy<Moshi>, so it is resolved here and the Lazy is passed
    // straight to the setter.
    BaseWebViewActivityMembersInjector.injectMoshi(instance, moshiProvider.get())
    BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridgeProvider.get())
    // Wrapped the same way as analytics, so the auth token injector is obtained only when it is
    // first used.
    BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance, DoubleCheck.lazy(webViewAuthTokenInjectorProvider))
    // Asks the provider for a presenter on each injection. Whether two activities share one
    // presenter depends on how that provider is bound.
    injectF2mRentPresenter(instance, f2mRentPresenterProvider.get())
    injectImageCaptureInteractor(instance, imageCaptureInteractorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      analytics: Provider<AnalyticsTracker>,
      appBuildConfig: Provider<DeviceInfoProvider>,
      currentEnvironment: Provider<DeepLinkResolver>,
      moshi: Provider<Lazy<Moshi>>,
      usercentricsBridge: Provider<WebSessionBridge>,
      webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
      f2mRentPresenter: Provider<F2MRentPresenter>,
      imageCaptureInteractor: Provider<ImageCaptureInteractor>
    ): MembersInjector<F2MRentWebViewActivity> = F2MRentWebViewActivity_MembersInjector(analytics,
        appBuildConfig, currentEnvironment, moshi, usercentricsBridge, webViewAuthTokenInjector,
        f2mRentPresenter, imageCaptureInteractor)

    /**
     * Plain field assignment. Because it lives in the companion, it can be called without an
     * instance of this injector.
     */
    fun injectF2mRentPresenter(instance: F2MRentWebViewActivity,
        f2mRentPresenter: F2MRentPresenter) {
      instance.f2mRentPresenter = f2mRentPresenter
    }

    fun injectImageCaptureInteractor(instance: F2MRentWebViewActivity,
        imageCaptureInteractor: ImageCaptureInteractor) {
      instance.imageCaptureInteractor = imageCaptureInteractor
    }
  }
}

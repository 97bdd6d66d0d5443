/*
 * Fills the dependencies of an already created DamageReportingWebViewActivity. injectMembers first
 * sets the fields the activity inherits through BaseWebViewActivityMembersInjector, then its own
 * image-capture interactor and presenter through the two static setters. Those setters can also be
 * called directly with ready instances. Analytics and the auth-token injector are handed over as
 * lazy wrappers, so their providers are not asked until the activity first reads them.
 */
package trip.damages.reported.ui

import analytics3.AnalyticsTracker
import dagger.MembersInjector
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import torretix.TorreTixWebViewPresenter as DamageReportingWebViewPresenter
import dagger.internal.DoubleCheck
import files.ImageCaptureInteractor
import javax.inject.Provider
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

class DamageReportingWebViewMembersInjector(
    private val analyticsProvider: Provider<AnalyticsTracker>,
    private val appBuildConfigProvider: Provider<DeviceInfoProvider>,
    private val currentEnvironmentProvider: Provider<DeepLinkResolver>,
    private val moshiProvider: Provider<Lazy<Moshi>>,
    private val usercentricsBridgeProvider: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjectorProvider: Provider<WebViewAuthTokenInjector>,
    private val imageCaptureInteractorProvider: Provider<ImageCaptureInteractor>,
    private val presenterProvider: Provider<DamageReportingWebViewPresenter>
) : MembersInjector<DamageReportingWebViewActivity> {

    companion object {
        @JvmStatic
        fun create(
                analytics: Provider<AnalyticsTracker>,
                appBuildConfig: Provider<DeviceInfoProvider>,
                currentEnvironment: Provider<DeepLinkResolver>,
                moshi: Provider<Lazy<Moshi>>,
                usercentricsBridge: Provider<WebSessionBridge>,
                webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
                imageCaptureInteractor: Provider<ImageCaptureInteractor>,
                presenter: Provider<DamageReportingWebViewPresenter>
        ): MembersInjector<DamageReportingWebViewActivity> = DamageReportingWebViewMembersInjector(
                analytics,
                appBuildConfig,
                currentEnvironment,
                moshi,
                usercentricsBridge,
                webViewAuthTokenInjector,
                imageCaptureInteractor,
                presenter
        )

        /**
         * This is a plain field assignment, so it can set an interactor without building the whole
         * members injector.
         */
        fun injectImageCaptureInteractor(
                instance: DamageReportingWebViewActivity,
                imageCaptureInteractor: ImageCaptureInteractor) {
            instance.imageCaptureInteractor = imageCaptureInteractor
        }

        fun injectPresenter(
                instance: DamageReportingWebViewActivity,
                presenter: DamageReportingWebViewPresenter) {
            instance.presenter = presenter
        }
    }

    /**
     * Call this before the activity reads any of these fields. A second call replaces each eagerly
     * resolved value with a fresh one from its provider.
     */
    override fun injectMembers(instance: DamageReportingWebViewActivity) {
        // DoubleCheck.lazy wraps the provider so that the first get on the Lazy calls the provider
        // once. Every later get returns that same cached value.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analyticsProvider))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfigProvider.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironmentProvider.get())
        // The Moshi provider already yields a Lazy, so its value is passed through as is rather
        // than wrapped again.
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshiProvider.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridgeProvider.get())
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance, DoubleCheck.lazy(webViewAuthTokenInjectorProvider))
        injectImageCaptureInteractor(instance, imageCaptureInteractorProvider.get())
        injectPresenter(instance, presenterProvider.get())
    }
}

/*
 * Sets the dependency fields of a VelmetroRefundWebView from nine providers. injectMembers first
 * fills the base web view fields through BaseWebViewActivityMembersInjector, then assigns the
 * presenter, image capture interactor and file picker through the companion setters. Analytics and
 * the auth token injector are wrapped in DoubleCheck.lazy, so their providers are not asked until
 * the activity first reads them. Every other provider is read during injection itself. create
 * builds the injector from the nine providers.
 */
package webview

import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.MembersInjector
import dagger.internal.DoubleCheck
import files.FilePicker
import files.ImageCaptureInteractor
import javax.inject.Provider
import analytics3.AnalyticsTracker

/**
 * Fills the base web view fields first, then the ones specific to VelmetroRefundWebView.
 */
class VelmetroRefundWebViewMembersInjector(private val analytics: Provider<AnalyticsTracker>, private val appBuildConfig: Provider<DeviceInfoProvider>, private val currentEnvironment: Provider<DeepLinkResolver>, private val moshi: Provider<kotlin.Lazy<Moshi>>, private val usercentricsBridge: Provider<WebSessionBridge>, private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>, private val presenter: Provider<LegalEntityPresenter>, private val imageCaptureInteractor: Provider<ImageCaptureInteractor>, private val filePicker: Provider<FilePicker>) : MembersInjector<VelmetroRefundWebView> {
    /**
     * A new DoubleCheck is made on each call, so each lazy value is cached per injected instance
     * and not shared between instances. The moshi provider yields a kotlin.Lazy, which is stored
     * as it is, so Moshi itself is still built only on first use.
     */
    override fun injectMembers(instance: VelmetroRefundWebView) {
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance, DoubleCheck.lazy(webViewAuthTokenInjector))
        Companion.injectPresenter(instance, presenter.get())
        Companion.injectImageCaptureInteractor(instance, imageCaptureInteractor.get())
        Companion.injectFilePicker(instance, filePicker.get())
    }

    /**
     * Each setter assigns exactly one field, so it can be called on its own to set that dependency
     * without running the full injection.
     */
    companion object {
        fun injectFilePicker(instance: VelmetroRefundWebView, filePicker: FilePicker) {
            instance.filePicker = filePicker
        }

        fun injectImageCaptureInteractor(instance: VelmetroRefundWebView, imageCaptureInteractor: ImageCaptureInteractor) {
            instance.imageCaptureInteractor = imageCaptureInteractor
        }

        fun injectPresenter(instance: VelmetroRefundWebView, presenter: LegalEntityPresenter) {
            instance.presenter = presenter
        }

        @JvmStatic
                public fun create(analytics: Provider<AnalyticsTracker>, appBuildConfig: Provider<DeviceInfoProvider>, currentEnvironment: Provider<DeepLinkResolver>, moshi: Provider<kotlin.Lazy<Moshi>>, usercentricsBridge: Provider<WebSessionBridge>, webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>, presenter: Provider<LegalEntityPresenter>, imageCaptureInteractor: Provider<ImageCaptureInteractor>, filePicker: Provider<FilePicker>): MembersInjector<VelmetroRefundWebView> {
            return VelmetroRefundWebViewMembersInjector(analytics, appBuildConfig, currentEnvironment, moshi, usercentricsBridge, webViewAuthTokenInjector, presenter, imageCaptureInteractor, filePicker)
        }
    }
}

package contacts

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import files.ImageCaptureInteractor
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

/**
 * Sets the injected fields of a ContactWebviewActivity from eight providers. Each provider is read
 * once per injectMembers call, so a fresh value is fetched for every activity instance.
 */
class ContactWebviewActivityMembersInjector(
    private val analytics: qa.a_2<AnalyticsTracker>,
    private val appBuildConfig: qa.a_2<DeviceInfoProvider>,
    private val currentEnvironment: qa.a_2<DeepLinkResolver>,
    private val moshi: qa.a_2<ra.h_2<Moshi>>,
    private val usercentricsBridge: qa.a_2<WebSessionBridge>,
    private val webViewAuthTokenInjector: qa.a_2<WebViewAuthTokenInjector>,
    private val presenter: qa.a_2<ContactPresenter>,
    private val imageCaptureInteractor: qa.a_2<ImageCaptureInteractor>) : g7.b_2<ContactWebviewActivity>{
    override fun injectMembers(instance: ContactWebviewActivity) {
        // Analytics and the auth token injector go through h7.d_2.b instead of get(), so these two
        // fields receive a wrapper around the provider, not the resolved value.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, h7.d_2.b(analytics))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        // The Moshi provider yields ra.h_2<Moshi>, so the activity receives that wrapper and
        // resolves Moshi itself.
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance, h7.d_2.b(webViewAuthTokenInjector))
        // The base-class fields are set first; the two fields declared on ContactWebviewActivity
        // itself come last.
        Companion.injectPresenter(instance, presenter.get())
        Companion.injectImageCaptureInteractor(instance, imageCaptureInteractor.get())
    }

    companion object {

        /**
         * Static entry point so Java callers can build the injector without going through
         * Companion.
         */
        @JvmStatic
        fun create(
            analytics: qa.a_2<AnalyticsTracker>,
            appBuildConfig: qa.a_2<DeviceInfoProvider>,
            currentEnvironment: qa.a_2<DeepLinkResolver>,
            moshi: qa.a_2<ra.h_2<Moshi>>,
            usercentricsBridge: qa.a_2<WebSessionBridge>,
            webViewAuthTokenInjector: qa.a_2<WebViewAuthTokenInjector>,
            presenter: qa.a_2<ContactPresenter>,
            imageCaptureInteractor: qa.a_2<ImageCaptureInteractor>): g7.b_2<ContactWebviewActivity> {
            return ContactWebviewActivityMembersInjector(
                    analytics,
                    appBuildConfig,
                    currentEnvironment,
                    moshi,
                    usercentricsBridge,
                    webViewAuthTokenInjector,
                    presenter,
                    imageCaptureInteractor)
        }

        /**
         * Assigns the field directly; the activity must expose it as a settable property.
         */
        fun injectImageCaptureInteractor(instance: ContactWebviewActivity, imageCaptureInteractor: ImageCaptureInteractor) {
            instance.imageCaptureInteractor = imageCaptureInteractor
        }

        fun injectPresenter(instance: ContactWebviewActivity, presenter: ContactPresenter) {
            instance.presenter = presenter
        }
    }
}

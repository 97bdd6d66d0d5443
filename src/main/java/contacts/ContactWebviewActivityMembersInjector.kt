/*
 * Fills a ContactWebviewActivity's injected fields from a set of providers under Dagger's
 * members-injector contract. injectMembers first passes the shared web-view dependencies to
 * BaseWebViewActivityMembersInjector and then sets the two contact-specific fields through the
 * companion's helpers. Analytics and the auth token injector are wrapped with DoubleCheck.lazy, so
 * they are resolved on first use and then cached. The other providers are read eagerly with get()
 * on every injection. create builds the injector from the same eight providers, in constructor
 * order.
 */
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
 * Holds one provider per dependency and resolves none of them at construction; values are pulled
 * only when injectMembers runs.
 */
class ContactWebviewActivityMembersInjector(
    private val analytics: javax.inject.Provider<AnalyticsTracker>,
    private val appBuildConfig: javax.inject.Provider<DeviceInfoProvider>,
    private val currentEnvironment: javax.inject.Provider<DeepLinkResolver>,
    private val moshi: javax.inject.Provider<kotlin.Lazy<Moshi>>,
    private val usercentricsBridge: javax.inject.Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: javax.inject.Provider<WebViewAuthTokenInjector>,
    private val presenter: javax.inject.Provider<ContactPresenter>,
    private val imageCaptureInteractor: javax.inject.Provider<ImageCaptureInteractor>) : dagger.MembersInjector<ContactWebviewActivity>{
    /**
     * Base web-view fields are assigned before the contact-specific ones, and every non-lazy
     * provider is queried again on each call.
     */
    override fun injectMembers(instance: ContactWebviewActivity) {
        // DoubleCheck.lazy defers resolving the tracker until the activity first reads it, then
        // returns that same instance afterwards.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, dagger.internal.DoubleCheck.lazy(analytics))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        // The Moshi provider yields kotlin.Lazy<Moshi>, so the activity receives that wrapper and
        // resolves Moshi itself.
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        // Wrapped lazily like analytics, so the token injector is only created if the activity
        // actually asks for it.
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance, dagger.internal.DoubleCheck.lazy(webViewAuthTokenInjector))
        // The companion helpers assign properties directly, so the activity must expose presenter
        // and imageCaptureInteractor as settable members.
        Companion.injectPresenter(instance, presenter.get())
        Companion.injectImageCaptureInteractor(instance, imageCaptureInteractor.get())
    }

    companion object {

        @JvmStatic
        fun create(
            analytics: javax.inject.Provider<AnalyticsTracker>,
            appBuildConfig: javax.inject.Provider<DeviceInfoProvider>,
            currentEnvironment: javax.inject.Provider<DeepLinkResolver>,
            moshi: javax.inject.Provider<kotlin.Lazy<Moshi>>,
            usercentricsBridge: javax.inject.Provider<WebSessionBridge>,
            webViewAuthTokenInjector: javax.inject.Provider<WebViewAuthTokenInjector>,
            presenter: javax.inject.Provider<ContactPresenter>,
            imageCaptureInteractor: javax.inject.Provider<ImageCaptureInteractor>): dagger.MembersInjector<ContactWebviewActivity> {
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
         * Plain assignment; the non-null parameter type is the only guard on the value.
         */
        fun injectImageCaptureInteractor(instance: ContactWebviewActivity, imageCaptureInteractor: ImageCaptureInteractor) {
            instance.imageCaptureInteractor = imageCaptureInteractor
        }

        fun injectPresenter(instance: ContactWebviewActivity, presenter: ContactPresenter) {
            instance.presenter = presenter
        }
    }
}

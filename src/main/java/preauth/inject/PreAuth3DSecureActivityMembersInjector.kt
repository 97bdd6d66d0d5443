/*
 * Fills the injectable fields of PreAuth3DSecureActivity from nine Dagger providers. injectMembers
 * first sets the fields the activity inherits from its web view base class, through the static
 * helpers of BaseWebViewActivityMembersInjector. It then sets the activity's own tracking,
 * presenter and screenFlow fields through the companion setters. Most providers are resolved
 * eagerly with get() during injection, while analytics and the auth token injector are handed over
 * as lazy wrappers. create just forwards the providers to the constructor in the same order.
 */
package preauth.inject

import analytics3.AnalyticsTracker
import dagger.MembersInjector
import app.webview.UrlPresenter
import com.squareup.moshi.Moshi
import app.config.AnalyticsTracker as CoreAnalyticsTracker
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck
import navigation2.Navigator2
import payment.preauth.ui.PreAuth3DSecureActivity
import javax.inject.Provider
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

/**
 * Each constructor parameter is a provider, so nothing is resolved until injectMembers or one of
 * the lazy wrappers asks for it.
 */
class PreAuth3DSecureActivityMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<DeviceInfoProvider>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val tracking: Provider<CoreAnalyticsTracker>,
    private val presenter: Provider<UrlPresenter>,
    private val screenFlow: Provider<Navigator2>
) : MembersInjector<PreAuth3DSecureActivity> {

    override fun injectMembers(instance: PreAuth3DSecureActivity) {
        // DoubleCheck.lazy gives the activity a Lazy that calls the provider once, on its first
        // get, and returns the cached value afterwards.
        BaseWebViewActivityMembersInjector.injectAnalytics(
            instance, DoubleCheck.lazy(analytics)
        )
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(
            instance, appBuildConfig.get()
        )
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(
            instance, currentEnvironment.get()
        )
        // This provider already yields a Kotlin Lazy, so its value is passed on as is instead of
        // being wrapped with DoubleCheck.
        BaseWebViewActivityMembersInjector.injectMoshi(
            instance, moshi.get()
        )
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(
            instance, usercentricsBridge.get()
        )
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(
            instance, DoubleCheck.lazy(webViewAuthTokenInjector)
        )
        injectTracking(instance, tracking.get())
        injectPresenter(instance, presenter.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {

        /**
         * JvmStatic exposes create as a static method to Java callers of the companion.
         */
        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            appBuildConfig: Provider<DeviceInfoProvider>,
            currentEnvironment: Provider<DeepLinkResolver>,
            moshi: Provider<Lazy<Moshi>>,
            usercentricsBridge: Provider<WebSessionBridge>,
            webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
            tracking: Provider<CoreAnalyticsTracker>,
            presenter: Provider<UrlPresenter>,
            screenFlow: Provider<Navigator2>
        ): MembersInjector<PreAuth3DSecureActivity> = PreAuth3DSecureActivityMembersInjector(
            analytics,
            appBuildConfig,
            currentEnvironment,
            moshi,
            usercentricsBridge,
            webViewAuthTokenInjector,
            tracking,
            presenter,
            screenFlow
        )

        /**
         * These setters assign straight to the activity's properties and need no injector
         * instance.
         */
        fun injectTracking(
            instance: PreAuth3DSecureActivity,
            tracking: CoreAnalyticsTracker
        ) {
            instance.tracking = tracking
        }

        fun injectPresenter(
            instance: PreAuth3DSecureActivity,
            presenter: UrlPresenter
        ) {
            instance.presenter = presenter
        }

        fun injectScreenFlow(
            instance: PreAuth3DSecureActivity,
            screenFlow: Navigator2
        ) {
            instance.screenFlow = screenFlow
        }
    }
}

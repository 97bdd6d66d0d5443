package preauth.inject

import analytics3.AnalyticsTracker
import dagger.MembersInjector
import app.webview.UrlPresenter
import com.squareup.moshi.Moshi
import app.config.AnalyticsTracker as CoreAnalyticsTracker
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck as Providers
import navigation2.Navigator2
import payment.preauth.ui.PreAuth3DSecureActivity
import javax.inject.Provider as Provider3
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

/**
 * Fills the fields of the 3-D Secure activity, the shared web view fields first and then the
 * activity's own.
 */
class PreAuth3DSecureActivityMembersInjector(
    private val analytics: Provider3<AnalyticsTracker>,
    private val appBuildConfig: Provider3<DeviceInfoProvider>,
    private val currentEnvironment: Provider3<DeepLinkResolver>,
    private val moshi: Provider3<Lazy<Moshi>>,
    private val usercentricsBridge: Provider3<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
    private val tracking: Provider3<CoreAnalyticsTracker>,
    private val presenter: Provider3<UrlPresenter>,
    private val screenFlow: Provider3<Navigator2>
) : MembersInjector<PreAuth3DSecureActivity> {

    override fun injectMembers(instance: PreAuth3DSecureActivity) {
        // Analytics is passed as a lazy handle, so the tracker is only obtained when the activity
        // first uses it.
        BaseWebViewActivityMembersInjector.injectAnalytics(
            instance, Providers.lazy(analytics)
        )
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(
            instance, appBuildConfig.get()
        )
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(
            instance, currentEnvironment.get()
        )
        // The provider already yields a Lazy of Moshi, so it is passed on as it is and not wrapped
        // again.
        BaseWebViewActivityMembersInjector.injectMoshi(
            instance, moshi.get()
        )
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(
            instance, usercentricsBridge.get()
        )
        // Like analytics, the auth token injector is deferred until first use rather than resolved
        // here.
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(
            instance, Providers.lazy(webViewAuthTokenInjector)
        )
        // The activity's own fields are set after the shared ones, each from a fresh provider
        // call.
        injectTracking(instance, tracking.get())
        injectPresenter(instance, presenter.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {

        @JvmStatic
        fun create(
            analytics: Provider3<AnalyticsTracker>,
            appBuildConfig: Provider3<DeviceInfoProvider>,
            currentEnvironment: Provider3<DeepLinkResolver>,
            moshi: Provider3<Lazy<Moshi>>,
            usercentricsBridge: Provider3<WebSessionBridge>,
            webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
            tracking: Provider3<CoreAnalyticsTracker>,
            presenter: Provider3<UrlPresenter>,
            screenFlow: Provider3<Navigator2>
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
         * Static setters let other generated code assign single fields without building a full
         * injector.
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

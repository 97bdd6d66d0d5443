/*
 * Dagger members injector that fills the injected fields of PassSubscriptionWebViewActivity. It
 * resolves each provider and hands the value first to the static helpers of
 * BaseWebViewActivityMembersInjector, then to AccountStatefulWebViewActivityMembersInjector, and
 * last to its own injectPresenter, so fields are set from the base class down to the activity. The
 * constructor and create only store providers, and nothing is resolved until injectMembers runs.
 */
package pass.ui

import analytics3.AnalyticsTracker
import dagger.MembersInjector
import app.webview.login.WebLogin
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import kotlin.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider
import webview.AccountStatefulWebViewActivityMembersInjector
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

class PassSubscriptionWebViewActivityMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<DeviceInfoProvider>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val webLogin: Provider<WebLogin>,
    private val presenter: Provider<PassSubscriptionPresenter>,
) : MembersInjector<PassSubscriptionWebViewActivity> {

    override fun injectMembers(instance: PassSubscriptionWebViewActivity) {
        // DoubleCheck.lazy wraps the provider, so the analytics tracker is not obtained now but on
        // first use, and at most once for this activity.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        // The provider yields a kotlin Lazy of Moshi, which is passed on as the Lazy itself rather
        // than as a Moshi instance.
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        // Also wrapped in DoubleCheck.lazy, so the token injector is fetched only when first
        // needed.
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(
            instance,
            DoubleCheck.lazy(webViewAuthTokenInjector),
        )
        // Field declared by the account-level web view class, set after all base web view fields.
        AccountStatefulWebViewActivityMembersInjector.injectWebLogin(instance, webLogin.get())
        injectPresenter(instance, presenter.get())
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
            webLogin: Provider<WebLogin>,
            presenter: Provider<PassSubscriptionPresenter>,
        ): MembersInjector<PassSubscriptionWebViewActivity> =
            PassSubscriptionWebViewActivityMembersInjector(
                analytics,
                appBuildConfig,
                currentEnvironment,
                moshi,
                usercentricsBridge,
                webViewAuthTokenInjector,
                webLogin,
                presenter,
            )

        /**
         * Assigns the lateinit presenter field. It sits in the companion so it can be called
         * without an injector instance.
         */
        fun injectPresenter(
            instance: PassSubscriptionWebViewActivity,
            presenter: PassSubscriptionPresenter,
        ) {
            instance.presenter = presenter
        }
    }
}

/*
 * Fills the injectable fields of a LorleVioWebViewActivity from eight providers. injectMembers
 * first sets the fields declared by the base web view activity through that class's static
 * helpers. It then sets the web login of the account-stateful layer, and finally the presenter
 * through this class's own injectPresenter. Providers are stored at construction, not resolved, so
 * each injectMembers call asks them again. The static create builds an instance from the eight
 * providers.
 */
package account.lorleVio.ui

import analytics3.AnalyticsTracker
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import app.webview.login.WebLogin
import com.squareup.moshi.Moshi
import dagger.MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider
import webview.AccountStatefulWebViewActivityMembersInjector
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

class LorleVioMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<DeviceInfoProvider>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val webLogin: Provider<WebLogin>,
    private val presenter: Provider<LorleVioPresenter>
) : MembersInjector<LorleVioWebViewActivity> {

    override fun injectMembers(instance: LorleVioWebViewActivity) {
        // DoubleCheck.lazy defers resolving the analytics tracker until the activity first reads
        // it, then keeps that one instance; the auth token injector below is wrapped the same way.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
        // These providers are resolved immediately, so an exception from any of them is thrown
        // inside injectMembers and the later fields stay unset.
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(
            instance,
            DoubleCheck.lazy(webViewAuthTokenInjector)
        )
        // Fields are filled from the base class down to this activity, so the presenter is the
        // last field set.
        AccountStatefulWebViewActivityMembersInjector.injectWebLogin(instance, webLogin.get())
        injectPresenter(instance, presenter.get())
    }

    companion object Companion {
        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            appBuildConfig: Provider<DeviceInfoProvider>,
            currentEnvironment: Provider<DeepLinkResolver>,
            moshi: Provider<Lazy<Moshi>>,
            usercentricsBridge: Provider<WebSessionBridge>,
            webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
            webLogin: Provider<WebLogin>,
            presenter: Provider<LorleVioPresenter>
        ): MembersInjector<LorleVioWebViewActivity> {
            return LorleVioMembersInjector(
                analytics,
                appBuildConfig,
                currentEnvironment,
                moshi,
                usercentricsBridge,
                webViewAuthTokenInjector,
                webLogin,
                presenter
            )
        }

        /**
         * Static setter, callable without an injector instance; a second call replaces any
         * presenter already set.
         */
        fun injectPresenter(
            instance: LorleVioWebViewActivity,
            presenter: LorleVioPresenter
        ) {
            instance.presenter = presenter
        }
    }
}

/*
 * Fills AccountEditActivity's injected members from Dagger providers. injectMembers first sets the
 * members declared by BaseWebViewActivity through that class's static helpers, then the presenter,
 * so a single call prepares the whole activity. create builds an instance from the same seven
 * providers in the same order as the constructor.
 */
package account.edit.ui

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeviceInfoProvider as AppBuildConfig
import app.config.DeepLinkResolver
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck
import dagger.MembersInjector
import kotlin.Lazy
import javax.inject.Provider
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

class AccountEditActivityMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<AppBuildConfig>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val presenter: Provider<AccountEditPresenter>
) : MembersInjector<AccountEditActivity> {

    override fun injectMembers(instance: AccountEditActivity) {
        // DoubleCheck.lazy wraps the provider, so the tracker is obtained only on the first get
        // and the same instance is returned afterwards.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
        // Unlike analytics, these providers are resolved right away, so each value is obtained
        // during injection.
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        // The provider yields a kotlin.Lazy<Moshi>, which is passed on without being read.
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        // Deferred with DoubleCheck.lazy in the same way as analytics.
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(
            instance,
            DoubleCheck.lazy(webViewAuthTokenInjector)
        )
        // The presenter is set last, after all base-class members.
        injectPresenter(instance, presenter.get())
    }

    companion object {

        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            appBuildConfig: Provider<AppBuildConfig>,
            currentEnvironment: Provider<DeepLinkResolver>,
            moshi: Provider<Lazy<Moshi>>,
            usercentricsBridge: Provider<WebSessionBridge>,
            webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
            presenter: Provider<AccountEditPresenter>
        ): MembersInjector<AccountEditActivity> {
            return AccountEditActivityMembersInjector(
                analytics,
                appBuildConfig,
                currentEnvironment,
                moshi,
                usercentricsBridge,
                webViewAuthTokenInjector,
                presenter
            )
        }

        /**
         * Assigns the lateinit field directly; this works only because the field is public.
         */
        fun injectPresenter(instance: AccountEditActivity, presenter: AccountEditPresenter) {
            instance.presenter = presenter
        }
    }
}

/*
 * Fills the activity's injectable fields from eight providers. It sets inherited base web-view
 * fields first, then the account-stateful web login, then this activity's presenter. Two fields
 * receive lazy wrappers; the others are resolved right away.
 * ReggieOnboardingWebviewActivity.onCreate triggers this through AnvilInjectorHolder before it
 * reads presenter.
 */
package onboarding.webview.ui

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.MembersInjector
import dagger.internal.DoubleCheck
import kotlin.Lazy
import javax.inject.Provider
import app.webview.login.WebLogin
import webview.AccountStatefulWebViewActivityMembersInjector
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

@Suppress("unused")
class ReggieOnboardingWebviewActivityMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<DeviceInfoProvider>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val webLogin: Provider<WebLogin>,
    private val presenter: Provider<OnboardingPresenter>
) : MembersInjector<ReggieOnboardingWebviewActivity> {
    /**
     * Each call resolves the non-lazy providers again, so every injected activity gets whatever
     * instances those providers return.
     */
    override fun injectMembers(instance: ReggieOnboardingWebviewActivity) {
        // DoubleCheck.lazy defers the tracker until first use and caches it for this activity, and
        // so does the web view auth token injector below.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        // The provider already yields a Lazy, so Moshi itself is not built here.
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance, DoubleCheck.lazy(webViewAuthTokenInjector))
        AccountStatefulWebViewActivityMembersInjector.injectWebLogin(instance, webLogin.get())
        // Sets the lateinit field that onCreate reads in presenter.onStart.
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
            presenter: Provider<OnboardingPresenter>
        ): MembersInjector<ReggieOnboardingWebviewActivity> =
            ReggieOnboardingWebviewActivityMembersInjector(analytics,
                appBuildConfig, currentEnvironment, moshi,
                usercentricsBridge, webViewAuthTokenInjector, webLogin,
                presenter)

        /**
         * Plain field assignment, exposed so other injectors can set the presenter directly.
         */
        fun injectPresenter(
            instance: ReggieOnboardingWebviewActivity,
            presenter: OnboardingPresenter
        ) {
            instance.presenter = presenter
        }
    }
}

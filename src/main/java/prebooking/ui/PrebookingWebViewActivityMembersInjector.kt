/*
 * Dagger members injector that fills every injected field of PrebookingWebViewActivity. It first
 * sets the base web-view fields through BaseWebViewActivityMembersInjector's static helpers, then
 * the account field, then the presenter. Each provider is resolved once per `injectMembers` call.
 * Analytics and the auth token injector are wrapped in `DoubleCheck.lazy`, so their providers are
 * only called on first use and the result is cached for that activity. Moshi arrives as a provider
 * of a Kotlin Lazy, so its value is also created only when needed.
 */
package prebooking.ui

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import kotlin.Lazy
import dagger.internal.DoubleCheck
import dagger.MembersInjector
import app.webview.login.WebLogin
import javax.inject.Provider
import webview.AccountStatefulWebViewActivityMembersInjector
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

class PrebookingWebViewActivityMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<DeviceInfoProvider>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val webLogin: Provider<WebLogin>,
    private val presenter: Provider<PrebookingPresenter>
) : MembersInjector<PrebookingWebViewActivity> {
    /**
     * Fills fields from the base class down to the subclass. `onCreate` triggers this through
     * AnvilInjectorHolder before calling `super.onCreate`.
     */
    override fun injectMembers(instance: PrebookingWebViewActivity) {
        // `DoubleCheck.lazy` defers calling the analytics provider until the activity first calls
        // `analytics.get()`, for example in `handleShowWebView`.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(
            instance,
            currentEnvironment.get()
        )
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(
            instance,
            usercentricsBridge.get()
        )
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(
            instance,
            DoubleCheck.lazy(webViewAuthTokenInjector)
        )
        AccountStatefulWebViewActivityMembersInjector.injectWebLogin(instance, webLogin.get())
        // A new presenter comes from the provider for each injected activity, unless its binding
        // is scoped.
        injectPresenter(instance, presenter.get())
    }

    companion object {
        /**
         * Static entry point for generated graph code. It only stores the providers, and nothing
         * is resolved until `injectMembers` runs.
         */
        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            appBuildConfig: Provider<DeviceInfoProvider>,
            currentEnvironment: Provider<DeepLinkResolver>,
            moshi: Provider<Lazy<Moshi>>,
            usercentricsBridge: Provider<WebSessionBridge>,
            webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
            webLogin: Provider<WebLogin>,
            presenter: Provider<PrebookingPresenter>
        ): MembersInjector<PrebookingWebViewActivity> =
            PrebookingWebViewActivityMembersInjector(
                analytics,
                appBuildConfig,
                currentEnvironment,
                moshi,
                usercentricsBridge,
                webViewAuthTokenInjector,
                webLogin,
                presenter
            )

        /**
         * Sets the activity's public lateinit property directly, which is why `presenter` is not
         * private.
         */
        fun injectPresenter(instance: PrebookingWebViewActivity, presenter: PrebookingPresenter) {
            instance.presenter = presenter
        }
    }
}

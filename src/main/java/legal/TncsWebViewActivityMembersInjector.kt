/*
 * Fills the terms activity's fields with six base web view members through
 * BaseWebViewActivityMembersInjector helpers, then sets its own presenter. The import aliases
 * rename config types to the names the base helpers expect here. Analytics and the auth token
 * injector are wrapped in DoubleCheck.lazy, so their providers are called only on first use and
 * the result is cached. Moshi already arrives as a Lazy from its provider.
 */
package legal

import com.squareup.moshi.Moshi
import app.config.DeviceInfoProvider as AppBuildConfig
import app.config.DeepLinkResolver as CurrentEnvironment
import app.config.WebSessionBridge as UsercentricsBridge
import kotlin.Lazy
import dagger.internal.DoubleCheck
import dagger.MembersInjector
import javax.inject.Provider
import analytics3.AnalyticsTracker
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

/**
 * Holds providers rather than values, so each injectMembers call takes whatever the providers
 * return at that moment.
 */
class TncsWebViewActivityMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<AppBuildConfig>,
    private val currentEnvironment: Provider<CurrentEnvironment>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<UsercentricsBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val tncPresenter: Provider<TncPresenter>
) : MembersInjector<TncsWebViewActivity> {

    /**
     * The also chain only orders the calls: base members first, presenter last. The returned value
     * is whatever injectAnalytics returns.
     */
    override fun injectMembers(instance: TncsWebViewActivity) =
        BaseWebViewActivityMembersInjector.injectAnalytics(
            instance,
            DoubleCheck.lazy(analytics)
        )
        .also {
            BaseWebViewActivityMembersInjector.injectAppBuildConfig(
                instance,
                appBuildConfig.get()
            )
        }
        .also {
            BaseWebViewActivityMembersInjector.injectCurrentEnvironment(
                instance,
                currentEnvironment.get()
            )
        }
        .also {
            BaseWebViewActivityMembersInjector.injectMoshi(
                instance,
                moshi.get()
            )
        }
        .also {
            BaseWebViewActivityMembersInjector.injectUsercentricsBridge(
                instance,
                usercentricsBridge.get()
            )
        }
        .also {
            // DoubleCheck.lazy defers creating the token injector until the activity first asks
            // for it, then reuses that instance.
            BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(
                instance,
                DoubleCheck.lazy(webViewAuthTokenInjector)
            )
        }
        .also { injectTncPresenter(instance, tncPresenter.get()) }

    companion object {
        /**
         * Arguments are passed to the constructor in the same order, so adding a dependency means
         * changing both places together.
         */
        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            appBuildConfig: Provider<AppBuildConfig>,
            currentEnvironment: Provider<CurrentEnvironment>,
            moshi: Provider<Lazy<Moshi>>,
            usercentricsBridge: Provider<UsercentricsBridge>,
            webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
            tncPresenter: Provider<TncPresenter>
        ): MembersInjector<TncsWebViewActivity> {
            return TncsWebViewActivityMembersInjector(
                analytics, appBuildConfig,
                currentEnvironment, moshi, usercentricsBridge,
                webViewAuthTokenInjector, tncPresenter
            )
        }

        /**
         * Static, so it can be called without an injector instance. It must run before onCreate
         * calls tncPresenter.onStart, or the lateinit field is unset.
         */
        fun injectTncPresenter(
            instance: TncsWebViewActivity,
            tncPresenter: TncPresenter
        ) {
            instance.tncPresenter = tncPresenter
        }
    }
}

/*
 * Fills every injectable field of an AllInvoicesBillingWebviewActivity from nine Providers.
 * injectMembers sets the base web-view fields through BaseWebViewActivityMembersInjector and the
 * web login through AccountStatefulWebViewActivityMembersInjector. It then sets the activity's own
 * presenter and download launcher through this class's setters. create builds the injector from
 * the providers, and the two companion setters assign those two fields directly.
 */
package trips.allinvoices.ui

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck
import dagger.MembersInjector
import javax.inject.Provider
import trips.invoicedownload.InvoiceDownloadLauncher
import app.webview.login.WebLogin
import webview.AccountStatefulWebViewActivityMembersInjector
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

class AllInvoicesBillingWebviewActivityMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val appBuildConfig: Provider<DeviceInfoProvider>,
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val usercentricsBridge: Provider<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
    private val webLogin: Provider<WebLogin>,
    private val presenter: Provider<AllInvoicesBillingPresenter>,
    private val downloadInitializer: Provider<InvoiceDownloadLauncher>,
) : MembersInjector<AllInvoicesBillingWebviewActivity> {

    override fun injectMembers(instance: AllInvoicesBillingWebviewActivity) {
        // Analytics and the auth-token injector are wrapped with DoubleCheck.lazy, so each is
        // fetched from its provider only on first use and then reused. The other providers are
        // resolved immediately.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, DoubleCheck.lazy(analytics))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        // This provider already yields a Lazy, so the activity receives that Lazy and reads Moshi
        // from it only when needed.
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
            DoubleCheck.lazy(webViewAuthTokenInjector))
        AccountStatefulWebViewActivityMembersInjector.injectWebLogin(instance, webLogin.get())
        // The activity's own fields are set last, after all the inherited ones.
        injectPresenter(instance, presenter.get())
        injectDownloadInitializer(instance, downloadInitializer.get())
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
            presenter: Provider<AllInvoicesBillingPresenter>,
            downloadInitializer: Provider<InvoiceDownloadLauncher>,
        ): MembersInjector<AllInvoicesBillingWebviewActivity> {
            return AllInvoicesBillingWebviewActivityMembersInjector(
                analytics,
                appBuildConfig,
                currentEnvironment,
                moshi,
                usercentricsBridge,
                webViewAuthTokenInjector,
                webLogin,
                presenter,
                downloadInitializer
            )
        }

        /**
         * Assigns the launcher that the activity's downloadFile uses to start creating the
         * downloaded document.
         */
        fun injectDownloadInitializer(
            instance: AllInvoicesBillingWebviewActivity,
            downloadInitializer: InvoiceDownloadLauncher,
        ) {
            instance.downloadInitializer = downloadInitializer
        }

        /**
         * Assigns the presenter that the activity starts in onStart, stops in onStop and refreshes
         * in onLoggedIn.
         */
        fun injectPresenter(instance: AllInvoicesBillingWebviewActivity, presenter: AllInvoicesBillingPresenter) {
            instance.presenter = presenter
        }
    }
}

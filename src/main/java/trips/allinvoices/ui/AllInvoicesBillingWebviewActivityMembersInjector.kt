package trips.allinvoices.ui

import analytics3.AnalyticsTracker
import com.squareup.moshi.Moshi
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck as Providers
import dagger.MembersInjector
import javax.inject.Provider as Provider3
import trips.invoicedownload.InvoiceDownloadLauncher
import app.webview.login.WebLogin
import webview.AccountStatefulWebViewActivityMembersInjector
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

class AllInvoicesBillingWebviewActivityMembersInjector(
    private val analytics: Provider3<AnalyticsTracker>,
    private val appBuildConfig: Provider3<DeviceInfoProvider>,
    private val currentEnvironment: Provider3<DeepLinkResolver>,
    private val moshi: Provider3<Lazy<Moshi>>,
    private val usercentricsBridge: Provider3<WebSessionBridge>,
    private val webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
    private val webLogin: Provider3<WebLogin>,
    private val presenter: Provider3<AllInvoicesBillingPresenter>,
    private val downloadInitializer: Provider3<InvoiceDownloadLauncher>,
) : MembersInjector<AllInvoicesBillingWebviewActivity> {

    override fun injectMembers(instance: AllInvoicesBillingWebviewActivity) {
        BaseWebViewActivityMembersInjector.injectAnalytics(instance, Providers.lazy(analytics))
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance, appBuildConfig.get())
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance, currentEnvironment.get())
        BaseWebViewActivityMembersInjector.injectMoshi(instance, moshi.get())
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance, usercentricsBridge.get())
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
            Providers.lazy(webViewAuthTokenInjector))
        AccountStatefulWebViewActivityMembersInjector.injectWebLogin(instance, webLogin.get())
        injectPresenter(instance, presenter.get())
        injectDownloadInitializer(instance, downloadInitializer.get())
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
            webLogin: Provider3<WebLogin>,
            presenter: Provider3<AllInvoicesBillingPresenter>,
            downloadInitializer: Provider3<InvoiceDownloadLauncher>,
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

        fun injectDownloadInitializer(
            instance: AllInvoicesBillingWebviewActivity,
            downloadInitializer: InvoiceDownloadLauncher,
        ) {
            instance.downloadInitializer = downloadInitializer
        }

        fun injectPresenter(instance: AllInvoicesBillingWebviewActivity, presenter: AllInvoicesBillingPresenter) {
            instance.presenter = presenter
        }
    }
}

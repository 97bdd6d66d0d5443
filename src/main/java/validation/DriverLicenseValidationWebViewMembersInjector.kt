package validation

import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck as Providers
import dagger.MembersInjector
import javax.inject.Provider as Provider3
import analytics3.AnalyticsTracker
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

internal class DriverLicenseValidationWebViewMembersInjector(
	private val analytics: Provider3<AnalyticsTracker>,
	private val appBuildConfig: Provider3<DeviceInfoProvider>,
	private val currentEnvironment: Provider3<DeepLinkResolver>,
	private val moshi: Provider3<kotlin.Lazy<com.squareup.moshi.Moshi>>,
	private val usercentricsBridge: Provider3<WebSessionBridge>,
	private val webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
	private val presenter: Provider3<LegalEntityPresenter>,
) : MembersInjector<DriverLicenseValidationWebView> {

	override fun injectMembers(instance: DriverLicenseValidationWebView) {
		BaseWebViewActivityMembersInjector
			.injectAnalytics(instance, Providers.lazy(analytics));
		BaseWebViewActivityMembersInjector
			.injectAppBuildConfig(instance, appBuildConfig.get());
		BaseWebViewActivityMembersInjector
			.injectCurrentEnvironment(instance, currentEnvironment.get());
		BaseWebViewActivityMembersInjector
			.injectMoshi(instance, moshi.get());
		BaseWebViewActivityMembersInjector
			.injectUsercentricsBridge(instance, usercentricsBridge.get());
		BaseWebViewActivityMembersInjector
			.injectWebViewAuthTokenInjector(
				instance,
				Providers.lazy(webViewAuthTokenInjector));
		DriverLicenseValidationWebViewMembersInjector
			.injectPresenter(instance, presenter.get());
	}

	companion object Factory {

		@JvmStatic
		fun create(
			analytics: Provider3<AnalyticsTracker>,
			appBuildConfig: Provider3<DeviceInfoProvider>,
			currentEnvironment: Provider3<DeepLinkResolver>,
			moshi: Provider3<kotlin.Lazy<com.squareup.moshi.Moshi>>,
			usercentricsBridge: Provider3<WebSessionBridge>,
			webViewAuthTokenInjector: Provider3<WebViewAuthTokenInjector>,
			presenter: Provider3<LegalEntityPresenter>,
		): MembersInjector<DriverLicenseValidationWebView> {
			return DriverLicenseValidationWebViewMembersInjector(
				analytics,
				appBuildConfig,
				currentEnvironment,
				moshi,
				usercentricsBridge,
				webViewAuthTokenInjector,
				presenter,
			);
		}

		fun injectPresenter(instance: DriverLicenseValidationWebView, presenter: LegalEntityPresenter) {
			instance.presenter = presenter;
		}
	}
}

/*
 * Dagger members injector for the driver licence web view. injectMembers takes one value from each
 * provider and assigns it to the instance. Inherited fields go through the base web view
 * injector's static setters, and the activity's own presenter goes through injectPresenter.
 * Analytics and the auth token injector are wrapped in DoubleCheck.lazy, so each is resolved on
 * first use and then cached; the other values are fetched when injection runs.
 */
package validation

import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import dagger.internal.DoubleCheck
import dagger.MembersInjector
import javax.inject.Provider
import analytics3.AnalyticsTracker
import webview.BaseWebViewActivityMembersInjector
import webview.WebViewAuthTokenInjector

internal class DriverLicenseValidationWebViewMembersInjector(
	private val analytics: Provider<AnalyticsTracker>,
	private val appBuildConfig: Provider<DeviceInfoProvider>,
	private val currentEnvironment: Provider<DeepLinkResolver>,
	private val moshi: Provider<kotlin.Lazy<com.squareup.moshi.Moshi>>,
	private val usercentricsBridge: Provider<WebSessionBridge>,
	private val webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
	private val presenter: Provider<LegalEntityPresenter>,
) : MembersInjector<DriverLicenseValidationWebView> {

	override fun injectMembers(instance: DriverLicenseValidationWebView) {
		BaseWebViewActivityMembersInjector
			.injectAnalytics(instance, DoubleCheck.lazy(analytics));
		BaseWebViewActivityMembersInjector
			.injectAppBuildConfig(instance, appBuildConfig.get());
		BaseWebViewActivityMembersInjector
			.injectCurrentEnvironment(instance, currentEnvironment.get());
		// The provider yields a kotlin.Lazy, so building Moshi waits until the activity first
		// reads it.
		BaseWebViewActivityMembersInjector
			.injectMoshi(instance, moshi.get());
		BaseWebViewActivityMembersInjector
			.injectUsercentricsBridge(instance, usercentricsBridge.get());
		BaseWebViewActivityMembersInjector
			.injectWebViewAuthTokenInjector(
				instance,
				DoubleCheck.lazy(webViewAuthTokenInjector));
		// This must run before onStart, which calls presenter.onStart on the lateinit field.
		DriverLicenseValidationWebViewMembersInjector
			.injectPresenter(instance, presenter.get());
	}

	companion object Factory {

		@JvmStatic
		fun create(
			analytics: Provider<AnalyticsTracker>,
			appBuildConfig: Provider<DeviceInfoProvider>,
			currentEnvironment: Provider<DeepLinkResolver>,
			moshi: Provider<kotlin.Lazy<com.squareup.moshi.Moshi>>,
			usercentricsBridge: Provider<WebSessionBridge>,
			webViewAuthTokenInjector: Provider<WebViewAuthTokenInjector>,
			presenter: Provider<LegalEntityPresenter>,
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

		/**
		 * Plain field assignment; it needs the activity's presenter property to be settable from
		 * this package.
		 */
		fun injectPresenter(instance: DriverLicenseValidationWebView, presenter: LegalEntityPresenter) {
			instance.presenter = presenter;
		}
	}
}

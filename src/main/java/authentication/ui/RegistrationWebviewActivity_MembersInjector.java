/*
 * Injects a RegistrationWebviewActivity from twelve providers fixed at construction, in the same
 * sequence as the login web view injector. injectMembers runs the six
 * BaseWebViewActivityMembersInjector setters, then the five BaseLoginActivity_MembersInjector
 * setters, then sets the RegistrationPresenter through injectPresenter. Analytics, the auth token
 * injector, the AccountManager and both AppsFlyer helpers are handed over through
 * DoubleCheck.lazy, so their providers are asked on first read. The device info, resolver, Moshi
 * holder, web session bridge, preferences, scheduler and presenter are taken from their providers
 * during injection.
 */
package authentication.ui;

import app.authenticator.AccountManager;

import analytics.appsflyer.AppsFlyerEmailWrapper;
import analytics.appsflyer.AppsFlyerTracker;

import analytics3.AnalyticsTracker;

import dagger.MembersInjector;

import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.core.Scheduler;

import app.config.DeepLinkResolver;
import app.config.DeviceInfoProvider;
import app.config.WebSessionBridge;

import dagger.internal.DoubleCheck;


import javax.inject.Provider;

import storage.SharedPreferenceWrapper;

import webview.BaseWebViewActivityMembersInjector;
import webview.WebViewAuthTokenInjector;

public final class RegistrationWebviewActivity_MembersInjector
        implements MembersInjector<RegistrationWebviewActivity> {
    /**
     * Supplies the AnalyticsTracker; injectAnalytics receives it wrapped in a Lazy.
     */
    private final Provider<AnalyticsTracker> navigationProvider;
    /**
     * Its value goes to injectAppBuildConfig as a DeviceInfoProvider.
     */
    private final Provider<DeviceInfoProvider> eventTrackerProvider;
    /**
     * Its value goes to injectCurrentEnvironment as a DeepLinkResolver.
     */
    private final Provider<DeepLinkResolver> urlResolverProvider;
    /**
     * Already yields a kotlin.Lazy of Moshi, which injectMoshi receives without it being
     * unwrapped.
     */
    private final Provider<kotlin.Lazy<Moshi>> jsonAdapterProvider;
    /**
     * Its WebSessionBridge goes to injectUsercentricsBridge.
     */
    private final Provider<WebSessionBridge> resourceProvider;
    private final Provider<WebViewAuthTokenInjector> tokenInjectorProvider;
    /**
     * Filled from the constructor's logoutProvider parameter; supplies the AccountManager that
     * injectNavigator stores.
     */
    private final Provider<AccountManager> refreshProvider;
    private final Provider<AppsFlyerEmailWrapper> emailWrapperProvider;
    private final Provider<AppsFlyerTracker> trackerProvider;
    private final Provider<SharedPreferenceWrapper> preferencesProvider;
    private final Provider<Scheduler> schedulerProvider;
    /**
     * Supplies the RegistrationPresenter set by injectPresenter.
     */
    private final Provider<RegistrationPresenter> viewModelProvider;

    public RegistrationWebviewActivity_MembersInjector(Provider<AnalyticsTracker> navigationProvider,
                                                       Provider<DeviceInfoProvider> eventTrackerProvide,
                                                       Provider<DeepLinkResolver> urlResolverProv,
                                                       Provider<kotlin.Lazy<Moshi>> jsonAdapterProvider,
                                                       Provider<WebSessionBridge> resourceProvider,
                                                       Provider<WebViewAuthTokenInjector> tokenInjectorProvider,
                                                       Provider<AccountManager> logoutProvider,
                                                       Provider<AppsFlyerEmailWrapper> emailWrapperProvider, Provider<AppsFlyerTracker> trackerProvider, Provider<SharedPreferenceWrapper> preferenceWrapperProvider, Provider<Scheduler> schedulerProvider, Provider<RegistrationPresenter> viewModelProvider) {
        this.navigationProvider = navigationProvider;
        this.eventTrackerProvider = eventTrackerProvide;
        this.urlResolverProvider = urlResolverProv;
        this.jsonAdapterProvider = jsonAdapterProvider;
        this.resourceProvider = resourceProvider;
        this.tokenInjectorProvider = tokenInjectorProvider;
        this.refreshProvider = logoutProvider;
        this.emailWrapperProvider = emailWrapperProvider;
        this.trackerProvider = trackerProvider;
        this.preferencesProvider = preferenceWrapperProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Returns the injector typed as MembersInjector, with parameters in the same order as the
     * constructor.
     */
    public static MembersInjector<RegistrationWebviewActivity> create(
            Provider<AnalyticsTracker> navigationProvider,
            Provider<DeviceInfoProvider> eventTrackerProvider,
            Provider<DeepLinkResolver> urlResolverProv,
            Provider<kotlin.Lazy<Moshi>> jsonAdapterProvider,
            Provider<WebSessionBridge> resourceProvider,
            Provider<WebViewAuthTokenInjector> tokenInjectorProvider,
            Provider<AccountManager> logoutProvider,
            Provider<AppsFlyerEmailWrapper> emailWrapperProvider, Provider<AppsFlyerTracker> trackerProvider, Provider<SharedPreferenceWrapper> preferenceWrapperProvider, Provider<Scheduler> schedulerProvider, Provider<RegistrationPresenter> viewModelProvider) {
        return new RegistrationWebviewActivity_MembersInjector(navigationProvider, eventTrackerProvider,
                urlResolverProv, jsonAdapterProvider, resourceProvider, tokenInjectorProvider,
                logoutProvider, emailWrapperProvider, trackerProvider, preferenceWrapperProvider, schedulerProvider, viewModelProvider);
    }

    /**
     * Assigns the presenter field directly and can be called without an injector instance.
     */
    public static void injectPresenter(RegistrationWebviewActivity instance, RegistrationPresenter pres) {
        instance.presenter = pres;
    }

    @Override
    public void injectMembers(RegistrationWebviewActivity instance) {
        // The Lazy from DoubleCheck.lazy asks its provider at most once, on first get(), instead
        // of during injection.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance,
                DoubleCheck.lazy(navigationProvider));
        // get() runs the provider now, so an exception here stops injection and leaves the
        // remaining fields unset.
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance,
                eventTrackerProvider.get());
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance,
                urlResolverProvider.get());
        BaseWebViewActivityMembersInjector.injectMoshi(instance, jsonAdapterProvider.get());
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance,
                resourceProvider.get());
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
                DoubleCheck.lazy(tokenInjectorProvider));
        BaseLoginActivity_MembersInjector.injectNavigator(instance, DoubleCheck.lazy(refreshProvider));
        BaseLoginActivity_MembersInjector.injectAppsFlyerEmailWrapper(instance, DoubleCheck.lazy(emailWrapperProvider));
        BaseLoginActivity_MembersInjector.injectAppsFlyerTracker(instance, DoubleCheck.lazy(trackerProvider));
        BaseLoginActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        BaseLoginActivity_MembersInjector.injectSchedulers(instance, schedulerProvider.get());
        // Runs last, after every inherited field has been assigned.
        injectPresenter(instance, viewModelProvider.get());
    }
}

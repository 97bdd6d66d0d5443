package authentication.ui;

import accounts.AccountManager;

import analytics.appsflyer.AppsFlyerEmailWrapper;
import analytics.appsflyer.AppsFlyerTracker;

import analytics3.AnalyticsTracker;

import app.inject.MembersInjector;

import com.squareup.moshi.r_2;

import concurrency.Scheduler;

import app.config.DeepLinkResolver;
import app.config.DeviceInfoProvider;
import app.config.WebSessionBridge;

import factories.Providers;

import lazyload.Lazy;

import providers.Provider3;

import storage.SharedPreferenceWrapper;

import webview.BaseWebViewActivityMembersInjector;
import webview.WebViewAuthTokenInjector;

/**
 * Fills LoginWebviewActivity fields in two stages: the web-view base fields first, then the login
 * base fields, then the presenter.
 */
public final class LoginWebviewActivity_MembersInjector implements MembersInjector<LoginWebviewActivity> {
    private final Provider3<AnalyticsTracker> navigationProvider;
    private final Provider3<DeviceInfoProvider> eventTrackerProvider;
    private final Provider3<DeepLinkResolver> urlResolverProvider;
    private final Provider3<Lazy<r_2>> jsonAdapterProvider;
    private final Provider3<WebSessionBridge> resourceProvider;
    private final Provider3<WebViewAuthTokenInjector> tokenInjectorProvider;
    private final Provider3<AccountManager> refreshProvider;
    private final Provider3<AppsFlyerEmailWrapper> emailWrapperProvider;
    private final Provider3<AppsFlyerTracker> trackerProvider;
    private final Provider3<SharedPreferenceWrapper> preferencesProvider;
    private final Provider3<Scheduler> schedulerProvider;
    private final Provider3<LoginWebViewPresenter> viewModelProvider;

    /**
     * Parameter names do not match field names in several places, such as logoutProvider stored as
     * refreshProvider. Keep the positional order identical to create() and injectMembers.
     */
    public LoginWebviewActivity_MembersInjector(Provider3<AnalyticsTracker> navigationProvider,
                                                Provider3<DeviceInfoProvider> eventTrackerProvide,
                                                Provider3<DeepLinkResolver> urlResolverProv,
                                                Provider3<Lazy<r_2>> jsonAdapterProvider,
                                                Provider3<WebSessionBridge> resourceProvider,
                                                Provider3<WebViewAuthTokenInjector> tokenInjectorProvider,
                                                Provider3<AccountManager> logoutProvider,
                                                Provider3<AppsFlyerEmailWrapper> emailWrapperProvider, Provider3<AppsFlyerTracker> trackerProvider, Provider3<SharedPreferenceWrapper> preferenceWrapperProvider, Provider3<Scheduler> schedulerProvider, Provider3<LoginWebViewPresenter> viewModelProvider) {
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

    public static MembersInjector<LoginWebviewActivity> create(
            Provider3<AnalyticsTracker> navigationProvider,
            Provider3<DeviceInfoProvider> eventTrackerProvider,
            Provider3<DeepLinkResolver> urlResolverProv,
            Provider3<Lazy<r_2>> jsonAdapterProvider,
            Provider3<WebSessionBridge> resourceProvider,
            Provider3<WebViewAuthTokenInjector> tokenInjectorProvider,
            Provider3<AccountManager> logoutProvider,
            Provider3<AppsFlyerEmailWrapper> emailWrapperProvider, Provider3<AppsFlyerTracker> trackerProvider, Provider3<SharedPreferenceWrapper> preferenceWrapperProvider, Provider3<Scheduler> schedulerProvider, Provider3<LoginWebViewPresenter> viewModelProvider) {
        // Arguments are forwarded strictly by position; swapping two providers of the same type
        // would compile but wire the wrong values.
        return new LoginWebviewActivity_MembersInjector(navigationProvider, eventTrackerProvider,
                urlResolverProv, jsonAdapterProvider, resourceProvider, tokenInjectorProvider,
                logoutProvider, emailWrapperProvider, trackerProvider, preferenceWrapperProvider, schedulerProvider, viewModelProvider);
    }

    public static void injectPresenter(LoginWebviewActivity instance, LoginWebViewPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(LoginWebviewActivity instance) {
        // Analytics and the token injector are wrapped lazily, so they are not constructed during
        // injection.
        BaseWebViewActivityMembersInjector.injectAnalytics(instance,
                Providers.lazy(navigationProvider));
        BaseWebViewActivityMembersInjector.injectAppBuildConfig(instance,
                eventTrackerProvider.get());
        BaseWebViewActivityMembersInjector.injectCurrentEnvironment(instance,
                urlResolverProvider.get());
        // The provider already yields a Lazy, so get() here hands over the wrapper without
        // creating the adapter.
        BaseWebViewActivityMembersInjector.injectMoshi(instance, jsonAdapterProvider.get());
        BaseWebViewActivityMembersInjector.injectUsercentricsBridge(instance,
                resourceProvider.get());
        BaseWebViewActivityMembersInjector.injectWebViewAuthTokenInjector(instance,
                Providers.lazy(tokenInjectorProvider));
        // AccountManager, the email wrapper and the tracker stay lazy; preferences and the
        // scheduler are resolved immediately.
        BaseLoginActivity_MembersInjector.injectNavigator(instance, Providers.lazy(refreshProvider));
        BaseLoginActivity_MembersInjector.injectAppsFlyerEmailWrapper(instance, Providers.lazy(emailWrapperProvider));
        BaseLoginActivity_MembersInjector.injectAppsFlyerTracker(instance, Providers.lazy(trackerProvider));
        BaseLoginActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        BaseLoginActivity_MembersInjector.injectSchedulers(instance, schedulerProvider.get());
        // The presenter is set last, after all base-class fields have been assigned.
        injectPresenter(instance, viewModelProvider.get());
    }
}

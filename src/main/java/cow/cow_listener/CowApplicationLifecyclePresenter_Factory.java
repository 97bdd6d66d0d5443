/*
 * Assembles a CowApplicationLifecyclePresenter from twelve collaborators, among them CowListener,
 * the connection manager, login and session sources, network connectivity and the
 * connection-attempt interactor. create keeps the providers, and get resolves every one of them
 * eagerly and in field order, then hands the results to newInstance. None is wrapped in a Lazy, so
 * the presenter's whole dependency graph, including CowListener's own, is produced when the
 * presenter is built.
 */
package cow.cow_listener;

import account.JwtAuthPayloadSource;

import app.location2.CurrentLocationSource;

import app.webview.login.LoginStateObservable;

import authentication.session.SessionTokenProvider;

import connectivity.NetworkConnectivityProvider;

import app.config.UpdateChannel;

import cow.cow_client.CowClient;
import cow.lifecycle.CowAnalytics;
import cow.lifecycle.CowConnectionAttemptStateInteractor;
import cow.lifecycle.CowConnectionManager;
import cow.lifecycle.CowConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CowApplicationLifecyclePresenter_Factory implements Factory<CowApplicationLifecyclePresenter> {
    private final Provider<CowListener> cowListenerProvider;

    private final Provider<CowConnectionManager> cowConnectionManagerProvider;

    private final Provider<CurrentLocationSource> currentCityProvider;

    private final Provider<LoginStateObservable> loggedInProvider;

    private final Provider<SessionTokenProvider> authTokenProvider;

    private final Provider<CowClient> cowClientProvider;

    private final Provider<CowAnalytics> cowAnalyticsProvider;

    private final Provider<CowConnectivity> cowConnectivityProvider;

    private final Provider<JwtAuthPayloadSource> jwtPayloadProvider;

    private final Provider<NetworkConnectivityProvider> networkConnectivityProvider;

    private final Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider;

    /**
     * The name is used as it stands. Dagger wires by type and position, so this slot receives
     * whatever the UpdateChannel provider supplies.
     */
    private final Provider<UpdateChannel> usageCorrelationIdProvider;

    /**
     * All twelve parameter types are distinct, so passing providers in the wrong order fails to
     * compile. This differs from factories that take two providers of the same type.
     */
    public CowApplicationLifecyclePresenter_Factory(Provider<CowListener> cowListenerProvider, Provider<CowConnectionManager> cowConnectionManagerProvider, Provider<CurrentLocationSource> currentCityProvider, Provider<LoginStateObservable> loggedInProvider, Provider<SessionTokenProvider> authTokenProvider, Provider<CowClient> cowClientProvider, Provider<CowAnalytics> cowAnalyticsProvider, Provider<CowConnectivity> cowConnectivityProvider, Provider<JwtAuthPayloadSource> jwtPayloadProvider, Provider<NetworkConnectivityProvider> networkConnectivityProvider, Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider, Provider<UpdateChannel> usageCorrelationIdProvider) {
        this.cowListenerProvider = cowListenerProvider;
        this.cowConnectionManagerProvider = cowConnectionManagerProvider;
        this.currentCityProvider = currentCityProvider;
        this.loggedInProvider = loggedInProvider;
        this.authTokenProvider = authTokenProvider;
        this.cowClientProvider = cowClientProvider;
        this.cowAnalyticsProvider = cowAnalyticsProvider;
        this.cowConnectivityProvider = cowConnectivityProvider;
        this.jwtPayloadProvider = jwtPayloadProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
        this.cowConnectionAttemptStateInteractorProvider = cowConnectionAttemptStateInteractorProvider;
        this.usageCorrelationIdProvider = usageCorrelationIdProvider;
    }

    @Override
    public CowApplicationLifecyclePresenter get() {
        // The twelve get calls run left to right before the constructor is entered. If any
        // provider throws, no presenter is created, and providers earlier in the list may already
        // have produced their objects. Each call to this method yields a new presenter.
        return newInstance(cowListenerProvider.get(), cowConnectionManagerProvider.get(), currentCityProvider.get(), loggedInProvider.get(), authTokenProvider.get(), cowClientProvider.get(), cowAnalyticsProvider.get(), cowConnectivityProvider.get(), jwtPayloadProvider.get(), networkConnectivityProvider.get(), cowConnectionAttemptStateInteractorProvider.get(), usageCorrelationIdProvider.get());
    }

    /**
     * No argument is checked here, so a null provider is only noticed when get calls it and throws
     * a NullPointerException.
     */
    public static CowApplicationLifecyclePresenter_Factory create(Provider<CowListener> cowListenerProvider, Provider<CowConnectionManager> cowConnectionManagerProvider, Provider<CurrentLocationSource> currentCityProvider, Provider<LoginStateObservable> loggedInProvider, Provider<SessionTokenProvider> authTokenProvider, Provider<CowClient> cowClientProvider, Provider<CowAnalytics> cowAnalyticsProvider, Provider<CowConnectivity> cowConnectivityProvider, Provider<JwtAuthPayloadSource> jwtPayloadProvider, Provider<NetworkConnectivityProvider> networkConnectivityProvider, Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider, Provider<UpdateChannel> usageCorrelationIdProvider) {
        return new CowApplicationLifecyclePresenter_Factory(cowListenerProvider, cowConnectionManagerProvider, currentCityProvider, loggedInProvider, authTokenProvider, cowClientProvider, cowAnalyticsProvider, cowConnectivityProvider, jwtPayloadProvider, networkConnectivityProvider, cowConnectionAttemptStateInteractorProvider, usageCorrelationIdProvider);
    }

    /**
     * This takes ready instances instead of providers and forwards them in the constructor's exact
     * order. cowListener2 fills the CowListener slot.
     */
    public static CowApplicationLifecyclePresenter newInstance(CowListener cowListener2, CowConnectionManager cowConnectionManager, CurrentLocationSource currentCity, LoginStateObservable loggedIn, SessionTokenProvider authToken, CowClient cowClient, CowAnalytics cowAnalytics, CowConnectivity cowConnectivity, JwtAuthPayloadSource jwtPayload, NetworkConnectivityProvider networkConnectivity, CowConnectionAttemptStateInteractor cowConnectionAttemptStateInteractor, UpdateChannel usageCorrelationId) {
        return new CowApplicationLifecyclePresenter(cowListener2, cowConnectionManager, currentCity, loggedIn, authToken, cowClient, cowAnalytics, cowConnectivity, jwtPayload, networkConnectivity, cowConnectionAttemptStateInteractor, usageCorrelationId);
    }
}

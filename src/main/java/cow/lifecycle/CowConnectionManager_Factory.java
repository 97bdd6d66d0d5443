/*
 * Assembles a CowConnectionManager from locale, facade, analytics and app-identifier dependencies,
 * plus four dependencies that are deferred. get resolves five providers directly and wraps the
 * environment, connectivity, driver-state repository and topic-factory wrapper providers in
 * DoubleCheck Lazy objects. Those four are produced only when the manager first calls get on each
 * Lazy.
 */
package cow.lifecycle;

import app.info.display.LocaleHelper;

import app.weblinks.Environment;

import android_base.AppIdentifiers;

import cow.CowFacade;
import cow.common.TopicFactoryDataRepositoryWrapper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CowConnectionManager_Factory implements Factory<CowConnectionManager> {
    private final Provider<LocaleHelper> localeProvider;

    private final Provider<CowFacade> cowFacadeProvider;

    private final Provider<CowAnalytics> cowAnalyticsProvider;

    /**
     * Unlike the other Lazy-wrapped providers, this one carries Lazy in its field name. All four
     * are treated the same way in get.
     */
    private final Provider<Environment> environmentLazyProvider;

    private final Provider<CowConnectivity> cowConnectivityProvider;

    private final Provider<CowDriverStateRepository> cowDriverStateRepositoryProvider;

    private final Provider<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider;

    /**
     * This provider is resolved eagerly in get, while its neighbours on either side are wrapped in
     * Lazy objects.
     */
    private final Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider;

    private final Provider<AppIdentifiers> appIdentifiersProvider;

    public CowConnectionManager_Factory(Provider<LocaleHelper> localeProvider, Provider<CowFacade> cowFacadeProvider, Provider<CowAnalytics> cowAnalyticsProvider, Provider<Environment> environmentLazyProvider, Provider<CowConnectivity> cowConnectivityProvider, Provider<CowDriverStateRepository> cowDriverStateRepositoryProvider, Provider<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider, Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        this.localeProvider = localeProvider;
        this.cowFacadeProvider = cowFacadeProvider;
        this.cowAnalyticsProvider = cowAnalyticsProvider;
        this.environmentLazyProvider = environmentLazyProvider;
        this.cowConnectivityProvider = cowConnectivityProvider;
        this.cowDriverStateRepositoryProvider = cowDriverStateRepositoryProvider;
        this.topicFactoryDataRepositoryWrapperProvider = topicFactoryDataRepositoryWrapperProvider;
        this.cowConnectionAttemptStateInteractorProvider = cowConnectionAttemptStateInteractorProvider;
        this.appIdentifiersProvider = appIdentifiersProvider;
    }

    @Override
    public CowConnectionManager get() {
        // The arguments alternate between direct get results and Lazy wrappers: positions one to
        // three and eight to nine are resolved now, and positions four to seven are deferred. Each
        // Lazy is new to this call, so a second CowConnectionManager calls the deferred providers
        // again on its own first use.
        return newInstance(localeProvider.get(), cowFacadeProvider.get(), cowAnalyticsProvider.get(), DoubleCheck.lazy(environmentLazyProvider), DoubleCheck.lazy(cowConnectivityProvider), DoubleCheck.lazy(cowDriverStateRepositoryProvider), DoubleCheck.lazy(topicFactoryDataRepositoryWrapperProvider), cowConnectionAttemptStateInteractorProvider.get(), appIdentifiersProvider.get());
    }

    public static CowConnectionManager_Factory create(Provider<LocaleHelper> localeProvider, Provider<CowFacade> cowFacadeProvider, Provider<CowAnalytics> cowAnalyticsProvider, Provider<Environment> environmentLazyProvider, Provider<CowConnectivity> cowConnectivityProvider, Provider<CowDriverStateRepository> cowDriverStateRepositoryProvider, Provider<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider, Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        return new CowConnectionManager_Factory(localeProvider, cowFacadeProvider, cowAnalyticsProvider, environmentLazyProvider, cowConnectivityProvider, cowDriverStateRepositoryProvider, topicFactoryDataRepositoryWrapperProvider, cowConnectionAttemptStateInteractorProvider, appIdentifiersProvider);
    }

    /**
     * Callers outside Dagger must provide the four Lazy arguments themselves, in this order:
     * environment, connectivity, driver-state repository, topic-factory wrapper.
     */
    public static CowConnectionManager newInstance(LocaleHelper locale, CowFacade cowFacade, CowAnalytics cowAnalytics, Lazy<Environment> environmentLazy, Lazy<CowConnectivity> cowConnectivity, Lazy<CowDriverStateRepository> cowDriverStateRepository, Lazy<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapper, CowConnectionAttemptStateInteractor cowConnectionAttemptStateInteractor, AppIdentifiers appIdentifiers) {
        return new CowConnectionManager(locale, cowFacade, cowAnalytics, environmentLazy, cowConnectivity, cowDriverStateRepository, topicFactoryDataRepositoryWrapper, cowConnectionAttemptStateInteractor, appIdentifiers);
    }
}

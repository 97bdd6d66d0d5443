/*
 * Creates CowListener instances from thirteen providers covering the Cow client, analytics,
 * connectivity, account and driver-state repositories, token refresh, auditing and two RxJava
 * schedulers. get resolves twelve of them at once and wraps only the AvailabilitySource provider
 * in a DoubleCheck Lazy, so that dependency is produced only when CowListener first asks for it.
 * newInstance holds the constructor call and its parameter order, and create and get both lead
 * into it.
 */
package cow.cow_listener;

import app.vehicle.AvailabilitySource;

import audit.AuditReporter;

import authentication.data.RefreshableAuthTokenProvider;

import cow.accounts.data.repository.CowAccountsRepository;
import cow.common.TopicFactoryDataRepositoryWrapper;
import cow.cow_client.CowClient;
import cow.lifecycle.CowAnalytics;
import cow.lifecycle.CowConnectionAttemptStateInteractor;
import cow.lifecycle.CowConnectivity;
import cow.lifecycle.CowDriverStateRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

import review.InAppReviewProvider;

public final class CowListener_Factory implements Factory<CowListener> {
    private final Provider<CowClient> cowClientProvider;

    private final Provider<CowAnalytics> cowAnalyticsProvider;

    private final Provider<CowConnectivity> cowConnectivityProvider;

    private final Provider<InAppReviewProvider> inAppReviewProvider;

    private final Provider<CowAccountsRepository> cowAccountsRepositoryProvider;

    private final Provider<CowDriverStateRepository> cowDriverStateRepositoryProvider;

    /**
     * This provider is never called directly by the factory. get wraps it in DoubleCheck.lazy, so
     * its get runs on the first Lazy.get inside the CowListener, and the result is then cached in
     * that Lazy.
     */
    private final Provider<AvailabilitySource> rentalLifecycleProvider;

    private final Provider<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider;

    private final Provider<RefreshableAuthTokenProvider> refreshableAuthTokenProvider;

    private final Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider;

    private final Provider<AuditReporter> auditSupervisorProvider;

    /**
     * Both scheduler providers share the type Scheduler, so only their position tells the main-thread
     * scheduler apart from the new-thread one; swapping them compiles without error.
     */
    private final Provider<Scheduler> mainThreadSchedulerProvider;

    /**
     * This is the last parameter everywhere, after the main-thread scheduler. newInstance forwards
     * it in the same position to CowListener.
     */
    private final Provider<Scheduler> newThreadSchedulerProvider;

    /**
     * Apart from the two Scheduler providers, every parameter has its own type, so only that
     * adjacent pair can be swapped without a compile error.
     */
    public CowListener_Factory(Provider<CowClient> cowClientProvider, Provider<CowAnalytics> cowAnalyticsProvider, Provider<CowConnectivity> cowConnectivityProvider, Provider<InAppReviewProvider> inAppReviewProvider, Provider<CowAccountsRepository> cowAccountsRepositoryProvider, Provider<CowDriverStateRepository> cowDriverStateRepositoryProvider, Provider<AvailabilitySource> rentalLifecycleProvider, Provider<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider, Provider<RefreshableAuthTokenProvider> refreshableAuthTokenProvider, Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider, Provider<AuditReporter> auditSupervisorProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Scheduler> newThreadSchedulerProvider) {
        this.cowClientProvider = cowClientProvider;
        this.cowAnalyticsProvider = cowAnalyticsProvider;
        this.cowConnectivityProvider = cowConnectivityProvider;
        this.inAppReviewProvider = inAppReviewProvider;
        this.cowAccountsRepositoryProvider = cowAccountsRepositoryProvider;
        this.cowDriverStateRepositoryProvider = cowDriverStateRepositoryProvider;
        this.rentalLifecycleProvider = rentalLifecycleProvider;
        this.topicFactoryDataRepositoryWrapperProvider = topicFactoryDataRepositoryWrapperProvider;
        this.refreshableAuthTokenProvider = refreshableAuthTokenProvider;
        this.cowConnectionAttemptStateInteractorProvider = cowConnectionAttemptStateInteractorProvider;
        this.auditSupervisorProvider = auditSupervisorProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
        this.newThreadSchedulerProvider = newThreadSchedulerProvider;
    }

    @Override
    public CowListener get() {
        // Take two calls to get: each builds a new CowListener and a new Lazy around
        // rentalLifecycleProvider. The first Lazy.get inside a given listener calls the provider,
        // and later Lazy.get calls in that listener return the cached value. The second listener
        // has its own Lazy and calls the provider again. All other providers are resolved right
        // here, before the constructor runs.
        return newInstance(cowClientProvider.get(), cowAnalyticsProvider.get(), cowConnectivityProvider.get(), inAppReviewProvider.get(), cowAccountsRepositoryProvider.get(), cowDriverStateRepositoryProvider.get(), DoubleCheck.lazy(rentalLifecycleProvider), topicFactoryDataRepositoryWrapperProvider.get(), refreshableAuthTokenProvider.get(), cowConnectionAttemptStateInteractorProvider.get(), auditSupervisorProvider.get(), mainThreadSchedulerProvider.get(), newThreadSchedulerProvider.get());
    }

    /**
     * create only stores the providers; nothing is resolved until get is called.
     */
    public static CowListener_Factory create(Provider<CowClient> cowClientProvider, Provider<CowAnalytics> cowAnalyticsProvider, Provider<CowConnectivity> cowConnectivityProvider, Provider<InAppReviewProvider> inAppReviewProvider, Provider<CowAccountsRepository> cowAccountsRepositoryProvider, Provider<CowDriverStateRepository> cowDriverStateRepositoryProvider, Provider<AvailabilitySource> rentalLifecycleProvider, Provider<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider, Provider<RefreshableAuthTokenProvider> refreshableAuthTokenProvider, Provider<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider, Provider<AuditReporter> auditSupervisorProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Scheduler> newThreadSchedulerProvider) {
        return new CowListener_Factory(cowClientProvider, cowAnalyticsProvider, cowConnectivityProvider, inAppReviewProvider, cowAccountsRepositoryProvider, cowDriverStateRepositoryProvider, rentalLifecycleProvider, topicFactoryDataRepositoryWrapperProvider, refreshableAuthTokenProvider, cowConnectionAttemptStateInteractorProvider, auditSupervisorProvider, mainThreadSchedulerProvider, newThreadSchedulerProvider);
    }

    /**
     * The caller must wrap the AvailabilitySource in a Lazy itself. The remaining arguments are
     * plain instances passed in constructor order.
     */
    public static CowListener newInstance(CowClient cowClient, CowAnalytics cowAnalytics, CowConnectivity cowConnectivity, InAppReviewProvider inAppReviewProvider, CowAccountsRepository cowAccountsRepository, CowDriverStateRepository cowDriverStateRepository, Lazy<AvailabilitySource> rentalLifecycle, TopicFactoryDataRepositoryWrapper topicFactoryDataRepositoryWrapper, RefreshableAuthTokenProvider refreshableAuthTokenProvider, CowConnectionAttemptStateInteractor cowConnectionAttemptStateInteractor, AuditReporter auditSupervisor, Scheduler mainThreadScheduler, Scheduler newThreadScheduler) {
        return new CowListener(cowClient, cowAnalytics, cowConnectivity, inAppReviewProvider, cowAccountsRepository, cowDriverStateRepository, rentalLifecycle, topicFactoryDataRepositoryWrapper, refreshableAuthTokenProvider, cowConnectionAttemptStateInteractor, auditSupervisor, mainThreadScheduler, newThreadScheduler);
    }
}

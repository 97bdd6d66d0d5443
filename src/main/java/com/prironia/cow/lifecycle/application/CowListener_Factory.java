/*
 * Assembles a CowListener from thirteen stored suppliers, one for each constructor parameter. In
 * get(), twelve of them are resolved with get() and the listener receives their current results.
 * Only the rental-ended interactor is routed through b.a, so the listener receives that one as a
 * k30.a wrapper. The public constructor and create only store the suppliers, and nothing is
 * resolved until get() is called. Each get() call builds a new CowListener through newInstance.
 */
package com.prironia.cow.lifecycle.application;

import android.content.Context;

import sysalio.velbetia.sdk.accounts.CowAccountsRepository;
import sysalio.velbetia.sdk.auth.RefreshableAuthToken;
import sysalio.velbetia.sdk.i40.u;
import sysalio.velbetia.sdk.l30.b;
import sysalio.velbetia.sdk.l30.c;
import sysalio.velbetia.sdk.rental.RentalEndedEventInteractor;
import sysalio.velbetia.sdk.review.InAppReview;
import sysalio.velbetia.sdk.topic.TopicFactoryDataRepositoryWrapper;
import sysalio.velbetia.sdk.v50.a;

import com.prironia.cow.client.CowClient;

/**
 * Keeps its suppliers only in final fields, so one factory can be asked for listeners again and
 * again. Each field feeds exactly one constructor argument.
 */
public final class CowListener_Factory implements c<CowListener> {
  private final a<Context> contextProvider;

  private final a<CowClient> cowClientProvider;

  private final a<CowAnalytics> cowAnalyticsProvider;

  private final a<CowConnectivity> cowConnectivityProvider;

  private final a<InAppReview> inAppReviewProvider;

  private final a<CowAccountsRepository> cowAccountsRepositoryProvider;

  /**
   * Supplies the same CowDriverStateRepository type that CowDriverStateRepository_Factory builds,
   * and it is resolved here with get() rather than wrapped.
   */
  private final a<CowDriverStateRepository> cowDriverStateRepositoryProvider;

  private final a<RentalEndedEventInteractor> rentalEndedEventInteractorProvider;

  private final a<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider;

  private final a<RefreshableAuthToken> refreshableAuthTokenProvider;

  private final a<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider;

  /**
   * The two scheduler suppliers share the type a<u>, so the compiler cannot catch them being
   * swapped. The main-thread supplier must stay before the new-thread supplier in every parameter
   * list and call below.
   */
  private final a<u> mainThreadSchedulerProvider;

  private final a<u> newThreadSchedulerProvider;

  /**
   * This parameter order is the one that create, newInstance and get all rely on. A new dependency
   * must be added at the same position in all four places.
   */
  public CowListener_Factory(a<Context> contextProvider, a<CowClient> cowClientProvider, a<CowAnalytics> cowAnalyticsProvider,
      a<CowConnectivity> cowConnectivityProvider, a<InAppReview> inAppReviewProvider,
      a<CowAccountsRepository> cowAccountsRepositoryProvider,
      a<CowDriverStateRepository> cowDriverStateRepositoryProvider,
      a<RentalEndedEventInteractor> rentalEndedEventInteractorProvider,
      a<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider,
      a<RefreshableAuthToken> refreshableAuthTokenProvider,
      a<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider,
      a<u> mainThreadSchedulerProvider, a<u> newThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.cowClientProvider = cowClientProvider;
    this.cowAnalyticsProvider = cowAnalyticsProvider;
    this.cowConnectivityProvider = cowConnectivityProvider;
    this.inAppReviewProvider = inAppReviewProvider;
    this.cowAccountsRepositoryProvider = cowAccountsRepositoryProvider;
    this.cowDriverStateRepositoryProvider = cowDriverStateRepositoryProvider;
    this.rentalEndedEventInteractorProvider = rentalEndedEventInteractorProvider;
    this.topicFactoryDataRepositoryWrapperProvider = topicFactoryDataRepositoryWrapperProvider;
    this.refreshableAuthTokenProvider = refreshableAuthTokenProvider;
    this.cowConnectionAttemptStateInteractorProvider = cowConnectionAttemptStateInteractorProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.newThreadSchedulerProvider = newThreadSchedulerProvider;
  }

  public static CowListener_Factory create(a<Context> contextProvider,
      a<CowClient> cowClientProvider, a<CowAnalytics> cowAnalyticsProvider,
      a<CowConnectivity> cowConnectivityProvider, a<InAppReview> inAppReviewProvider,
      a<CowAccountsRepository> cowAccountsRepositoryProvider,
      a<CowDriverStateRepository> cowDriverStateRepositoryProvider,
      a<RentalEndedEventInteractor> rentalEndedEventInteractorProvider,
      a<TopicFactoryDataRepositoryWrapper> topicFactoryDataRepositoryWrapperProvider,
      a<RefreshableAuthToken> refreshableAuthTokenProvider,
      a<CowConnectionAttemptStateInteractor> cowConnectionAttemptStateInteractorProvider,
      a<u> mainThreadSchedulerProvider, a<u> newThreadSchedulerProvider) {
    return new CowListener_Factory(contextProvider, cowClientProvider, cowAnalyticsProvider, cowConnectivityProvider, inAppReviewProvider, cowAccountsRepositoryProvider, cowDriverStateRepositoryProvider, rentalEndedEventInteractorProvider, topicFactoryDataRepositoryWrapperProvider, refreshableAuthTokenProvider, cowConnectionAttemptStateInteractorProvider, mainThreadSchedulerProvider, newThreadSchedulerProvider);
  }

  /**
   * Accepts resolved values for every dependency except the rental-ended interactor, which must be
   * given as a k30.a wrapper. The arguments are passed unchanged, in the same order, to the
   * CowListener constructor.
   */
  public static CowListener newInstance(Context context, CowClient cowClient,
      CowAnalytics cowAnalytics, CowConnectivity cowConnectivity, InAppReview inAppReview,
      CowAccountsRepository cowAccountsRepository,
      CowDriverStateRepository cowDriverStateRepository,
      sysalio.velbetia.sdk.k30.a<RentalEndedEventInteractor> rentalEndedEventInteractor,
      TopicFactoryDataRepositoryWrapper topicFactoryDataRepositoryWrapper, RefreshableAuthToken refreshableAuthToken,
      CowConnectionAttemptStateInteractor cowConnectionAttemptStateInteractor,
      u mainThreadScheduler, u newThreadScheduler) {
    return new CowListener(context, cowClient, cowAnalytics, cowConnectivity, inAppReview, cowAccountsRepository, cowDriverStateRepository, rentalEndedEventInteractor, topicFactoryDataRepositoryWrapper, refreshableAuthToken, cowConnectionAttemptStateInteractor, mainThreadScheduler, newThreadScheduler);
  }

  @Override
  public CowListener get() {
    // The suppliers are queried each time this method runs, not when the factory is built, so
    // every listener costs twelve get() calls. The eighth argument is the only one passed as
    // b.a(rentalEndedEventInteractorProvider).
    return newInstance(contextProvider.get(), cowClientProvider.get(), cowAnalyticsProvider.get(), cowConnectivityProvider.get(), inAppReviewProvider.get(), cowAccountsRepositoryProvider.get(), cowDriverStateRepositoryProvider.get(), b.a(rentalEndedEventInteractorProvider), topicFactoryDataRepositoryWrapperProvider.get(), refreshableAuthTokenProvider.get(), cowConnectionAttemptStateInteractorProvider.get(), mainThreadSchedulerProvider.get(), newThreadSchedulerProvider.get());
  }
}

/*
 * Dagger factory that builds a TopicFactoryDataRepositoryWrapper from a TopicFactoryDataRepository
 * and an AnalyticsTracker. Each get() resolves the repository provider before the analytics
 * provider and passes both to newInstance in that order. create only stores the two providers, so
 * nothing is resolved until get() runs.
 */
package cow.common;

import app.config.AnalyticsTracker;

import cow.communication.topicfactory.TopicFactoryDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicFactoryDataRepositoryWrapper_Factory implements Factory<TopicFactoryDataRepositoryWrapper> {
  private final Provider<TopicFactoryDataRepository> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public TopicFactoryDataRepositoryWrapper_Factory(
      Provider<TopicFactoryDataRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TopicFactoryDataRepositoryWrapper get() {
    return newInstance(repositoryProvider.get(), analyticsProvider.get());
  }

  public static TopicFactoryDataRepositoryWrapper_Factory create(
      Provider<TopicFactoryDataRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new TopicFactoryDataRepositoryWrapper_Factory(repositoryProvider, analyticsProvider);
  }

  /**
   * Parameter order must match the wrapper's constructor: repository first, then analytics.
   */
  public static TopicFactoryDataRepositoryWrapper newInstance(
      TopicFactoryDataRepository repository, AnalyticsTracker analytics) {
    return new TopicFactoryDataRepositoryWrapper(repository, analytics);
  }
}

/*
 * Wraps an AppWorkerFactory in a WorkManagerConfiguration; get() resolves the provider on every
 * call, so each call returns a new configuration around whatever factory the provider supplies.
 */
package app.workers;

import dagger.internal.Factory;

/**
 * Factory that creates a {@link WorkManagerConfiguration} from an {@link AppWorkerFactory}.
 */
public final class SingleWorkerFactory implements Factory<WorkManagerConfiguration> {
  private final javax.inject.Provider<AppWorkerFactory> provider;

  public SingleWorkerFactory(javax.inject.Provider<AppWorkerFactory> provider) {
    this.provider = provider;
  }

  public static SingleWorkerFactory create(javax.inject.Provider<AppWorkerFactory> provider) {
    return new SingleWorkerFactory(provider);
  }

  /**
   * Shared by get() and by callers that already hold the factory instance.
   */
  public static WorkManagerConfiguration newInstance(AppWorkerFactory appWorkerFactory) {
    return new WorkManagerConfiguration(appWorkerFactory);
  }

  @Override
  public WorkManagerConfiguration get() {
    return newInstance(provider.get());
  }
}

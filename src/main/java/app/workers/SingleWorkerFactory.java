package app.workers;

import h7.e_2;

/**
 * Factory that creates a {@link WorkManagerConfiguration} from an {@link AppWorkerFactory}.
 */
public final class SingleWorkerFactory implements e_2<WorkManagerConfiguration> {
  private final qa.a_2<AppWorkerFactory> provider;

  public SingleWorkerFactory(qa.a_2<AppWorkerFactory> provider) {
    this.provider = provider;
  }

  public static SingleWorkerFactory create(qa.a_2<AppWorkerFactory> provider) {
    return new SingleWorkerFactory(provider);
  }

  /**
   * Builds the configuration directly from a given factory, without a provider.
   */
  public static WorkManagerConfiguration newInstance(AppWorkerFactory appWorkerFactory) {
    return new WorkManagerConfiguration(appWorkerFactory);
  }

  @Override
  public WorkManagerConfiguration get() {
    // Each call asks the provider again and builds a new WorkManagerConfiguration around its
    // result.
    return newInstance(provider.get());
  }
}

/*
 * Supplies an androidx.work.Configuration to the dependency graph by resolving a
 * WorkManagerConfiguration from the provider and passing it to the module's
 * provideWorkConfiguration. Each get() call asks the provider again, so whatever scoping the
 * provider has decides whether that input is shared.
 */
package app.work;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.workers.WorkManagerConfiguration;

public final class WorkManagerFactory implements Factory<androidx.work.Configuration> {
  private final WorkManagerModule module;

  private final Provider<WorkManagerConfiguration> workConfigurationProvider;

  public WorkManagerFactory(WorkManagerModule module,
      Provider<WorkManagerConfiguration> workConfigurationProvider) {
    this.module = module;
    this.workConfigurationProvider = workConfigurationProvider;
  }

  @Override
  public androidx.work.Configuration get() {
    // The provider is read inside get(), not in the constructor, so the configuration is resolved
    // only when it is first needed.
    return provideWorkManager(module, workConfigurationProvider.get());
  }

  public static WorkManagerFactory create(WorkManagerModule module,
      Provider<WorkManagerConfiguration> workConfigurationProvider) {
    return new WorkManagerFactory(module, workConfigurationProvider);
  }

  public static androidx.work.Configuration provideWorkManager(WorkManagerModule instance,
      WorkManagerConfiguration workConfiguration) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // Configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkConfiguration(workConfiguration));
  }
}

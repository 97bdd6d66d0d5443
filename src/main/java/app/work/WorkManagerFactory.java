package app.work;

import factories.Factory;
import factories.Preconditions;

import providers.InstanceProvider;

import app.workers.WorkManagerConfiguration;

public final class WorkManagerFactory implements Factory<androidx.work.b_2> {
  private final WorkManagerModule module;

  private final InstanceProvider<WorkManagerConfiguration> workConfigurationProvider;

  public WorkManagerFactory(WorkManagerModule module,
      InstanceProvider<WorkManagerConfiguration> workConfigurationProvider) {
    this.module = module;
    this.workConfigurationProvider = workConfigurationProvider;
  }

  @Override
  public androidx.work.b_2 get() {
    return provideWorkManager(module, workConfigurationProvider.get());
  }

  public static WorkManagerFactory create(WorkManagerModule module,
      InstanceProvider<WorkManagerConfiguration> workConfigurationProvider) {
    return new WorkManagerFactory(module, workConfigurationProvider);
  }

  public static androidx.work.b_2 provideWorkManager(WorkManagerModule instance,
      WorkManagerConfiguration workConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkConfiguration(workConfiguration));
  }
}

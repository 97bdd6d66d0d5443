package di;

import concurrency.Scheduler;

import factories.Factory2;
import factories.Preconditions;

/**
 * Returns ServiceModule.getScheduler. SecondaryServiceProvider returns the other scheduler, so the
 * two must not be swapped.
 */
public final class ServiceProvider implements Factory2<Scheduler> {
    private final ServiceModule module;

    public ServiceProvider(ServiceModule module) {
          this.module = module;
    }

    public static ServiceProvider create(ServiceModule module) {
        return new ServiceProvider(module);
    }

    public static Scheduler provideService(ServiceModule module) {
        return Preconditions.checkNotNull(module.getScheduler());
    }

    @Override
    public Scheduler get() {
        return provideService(module);
    }
}

/*
 * Returns the Scheduler from ServiceModule.getScheduler on each get, with checkNotNull throwing a
 * NullPointerException if the module gives back null.
 */
package di;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProvider implements Factory<Scheduler> {
    private final ServiceModule module;

    public ServiceProvider(ServiceModule module) {
          this.module = module;
    }

    public static ServiceProvider create(ServiceModule module) {
        return new ServiceProvider(module);
    }

    /**
     * The lookup lives in this static method, so get and any direct static caller pass through the
     * same null check.
     */
    public static Scheduler provideService(ServiceModule module) {
        return Preconditions.checkNotNull(module.getScheduler());
    }

    @Override
    public Scheduler get() {
        return provideService(module);
    }
}
